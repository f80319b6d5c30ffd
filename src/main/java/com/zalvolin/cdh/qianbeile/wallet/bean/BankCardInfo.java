package com.zalvolin.cdh.qianbeile.wallet.bean;

import java.io.Serializable;

/**
 * 银行卡信息；cardType 也用于本地的付款方式 "ali"、"wx"、"bind"
 */
public class BankCardInfo implements Serializable {
    /**
     * 银行卡id
     */
    public String cardId;

    /**
     * 银行名称
     */
    public String bankName;

    /**
     * 卡类型，如储蓄卡
     */
    public String cardType;

    /**
     * 银行卡号
     */
    public String cardNo;

    /**
     * 银行logo
     */
    public String imgUrl;
}
