/*
 * One transfer log entry: an amount, an int type and a creation time.
 */
package com.zalvolin.cdh.qianbeile.friend.bean;

public class FriendTransferInfo {

    public double transferMoney;
    public int type;
    public long createTime;
}
