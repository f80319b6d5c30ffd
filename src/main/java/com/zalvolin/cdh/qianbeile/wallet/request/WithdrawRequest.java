/*
 * Withdrawal request carrying a card id, a double amount and a payment password string.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class WithdrawRequest extends BaseRequest{
    /**
     * 银行卡Id
     */
    public String cardId;

    /**
     * 提现金额
     */
    public double money;

    /**
     * 支付密码
     */
    public String payPwd;
}
