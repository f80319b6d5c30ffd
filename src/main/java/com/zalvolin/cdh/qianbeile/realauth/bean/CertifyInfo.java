package com.zalvolin.cdh.qianbeile.realauth.bean;

/**
 * 实名认证初始化信息
 */
public class CertifyInfo {

    /**
     * 请求标识
     */
    public String bizNo;
    /**
     * 商户ID
     */
    public String merchantId;

}
