/*
 * Paged overdue-records query; OverDuePresenter fills friendId before each call.
 */
package com.zalvolin.cdh.qianbeile.creditreport.request;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;

public class OverDueRequest extends PagingRequest {

    public String friendId; // 不为空查询别人

}
