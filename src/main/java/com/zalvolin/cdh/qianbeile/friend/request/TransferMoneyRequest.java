/*
 * Request payload naming the receiving friend, a double amount and a payment password, added to
 * BaseRequest's own fields.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class TransferMoneyRequest extends BaseRequest {

    public String friendId;
    public double money;
    public String payPwd;
}
