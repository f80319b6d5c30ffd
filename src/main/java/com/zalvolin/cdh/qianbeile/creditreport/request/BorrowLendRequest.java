/*
 * Paged borrow/lend query; presenters send userType 1 or 2 with a friendId.
 */
package com.zalvolin.cdh.qianbeile.creditreport.request;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;

public class BorrowLendRequest extends PagingRequest {

    public int userType;
    public String friendId; //	查询别人信息

}
