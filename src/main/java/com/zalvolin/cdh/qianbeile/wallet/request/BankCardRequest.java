/*
 * Request body carrying a bank card number and phone number, sent by BindBankWindow to request a
 * binding verification SMS.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class BankCardRequest extends BaseRequest{
    /**
     * 银行卡号
     */
    public String cardNo;

    /**
     * 手机号
     */
    public String phone;
}
