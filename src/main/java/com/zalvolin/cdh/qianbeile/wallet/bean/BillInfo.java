/*
 * Bill row data; billBusinessType 1 shows as income in BillListAdapter.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class BillInfo {
    public long createTime;
    public String billNote;
    public double changeMoney;
    public int billBusinessType;
}
