/*
 * Plain public-field record for one IOU log entry, filled directly and read by the list adapters.
 */
package com.zalvolin.cdh.qianbeile.creditreport.bean;

public class IOULogInfo {
  public long backTime;
  public String borrowId;
  public double borrowMoney;
  public int borrowStatus;
  public long createTime;
  public String realName;
  public double rewardMoney;
}
