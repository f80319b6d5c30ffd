/*
 * Response wrapping a list of BankCardInfo bank card entries.
 */
package com.zalvolin.cdh.qianbeile.wallet.response;

import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;

import java.util.List;

public class MyBankResponse {
    public List<BankCardInfo> cardList;
}
