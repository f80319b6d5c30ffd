/*
 * Every field, money_order included, is a String. The class has no logic and never changes any
 * value itself.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

/**
 * 连连支付订单，由服务端签名，字段名即支付SDK的参数名
 */
public class LianLianInfo {
    public String oid_partner;
    public String busi_partner;
    public String no_order;
    public String dt_order;
    public String name_goods;
    public String money_order;
    public String notify_url;
    public String user_id;
    public String card_no;
    public String sign_type;
    public String sign;
}
