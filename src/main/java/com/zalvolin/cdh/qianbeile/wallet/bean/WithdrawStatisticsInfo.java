/*
 * Holds three doubles (frozen money, fee rate and total) that can be reached both as public fields
 * and through getter and setter pairs. Both routes read and write the same field, with no checks
 * or conversion.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class WithdrawStatisticsInfo {
    public double frozenMoney;
    public double counterFeeRate;
    public double totalMoney;

    public double getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(double frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public double getCounterFeeRate() {
        return counterFeeRate;
    }

    public void setCounterFeeRate(double counterFeeRate) {
        this.counterFeeRate = counterFeeRate;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
