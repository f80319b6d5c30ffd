/*
 * Carries four summary figures for one side of a set of borrow notes. Each is a public field that
 * also has a plain getter and setter, so callers can read or write it either way. What each figure
 * means depends on whether the lender or the borrower is viewing it.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.bean;

public class IOUStatisticsInfo {

    /**
     * totalReward : 借出方使用：总赏金   借入方使用：已还赏金
     * totalWait : 借出方使用：待还赏金   借入方使用：待还赏金
     * overCount : 借出方使用：逾期条数（快到偿还时间使用） 借入方使用：快还款条数
     * totalMoney : 借出方使用：已出借总金额（除去逾期）     借入方使用：已归还总金额
     */

    public double totalReward;
    public double totalWait;
    /**
     * A count rather than an amount, so it is the only int among the four figures.
     */
    public int overCount;
    public double totalMoney;

    public double getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(double totalReward) {
        this.totalReward = totalReward;
    }

    public double getTotalWait() {
        return totalWait;
    }

    public void setTotalWait(double totalWait) {
        this.totalWait = totalWait;
    }

    public int getOverCount() {
        return overCount;
    }

    public void setOverCount(int overCount) {
        this.overCount = overCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
