/*
 * Due-date row data; borrowMoney is text and is shown unchanged.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class MoneyTodoInfo {

    public String backDate;
    public String borrowMoney;
    public int borrowCount;
}
