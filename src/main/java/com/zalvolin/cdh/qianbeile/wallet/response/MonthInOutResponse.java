/*
 * Response for in/out figures: an in total, an out total, a profit-and-loss value, and the
 * MoneyTodoInfo list.
 */
package com.zalvolin.cdh.qianbeile.wallet.response;

import com.zalvolin.cdh.qianbeile.wallet.bean.MoneyTodoInfo;

import java.util.List;

public class MonthInOutResponse {
    public double borrowInStatis;

    public double borrowOutStatis;

    /**
     * 盈亏
     */
    public double borrowStatis;

    public List<MoneyTodoInfo> borrowList;
}
