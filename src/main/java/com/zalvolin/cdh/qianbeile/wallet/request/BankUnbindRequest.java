/*
 * Request carrying only the id of the bank card to unbind.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class BankUnbindRequest extends BaseRequest{
    /**
     * 银行卡id
     */
    public String cardId;
}
