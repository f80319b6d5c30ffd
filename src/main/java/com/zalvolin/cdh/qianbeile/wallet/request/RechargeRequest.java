/*
 * Request pairing a bank card id with a recharge amount held as a double.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class RechargeRequest extends BaseRequest{
    /**
     * 银行卡id
     */
    public String cardId;

    /**
     * 充值金额
     */
    public double money;
}
