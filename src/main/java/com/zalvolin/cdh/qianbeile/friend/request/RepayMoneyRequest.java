/*
 * Request payload with a borrow record id, a payment password and a double amount, added to
 * BaseRequest's own fields.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * 用于个人向朋友还款
 */
public class RepayMoneyRequest extends BaseRequest {

    public String borrowId;
    public String payPwd;
    public double payMoney;

}
