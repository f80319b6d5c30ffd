/*
 * Holds one total amount as a public double field.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class TotalMoneyInfo {
    public double totalMoney;
}
