/*
 * Withdrawal record; WithdrawLogAdapter has labels for status 1 and 2.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class WithdrawLogInfo {

    public long createTime;
    public double applyMoney;
    public int status;

}
