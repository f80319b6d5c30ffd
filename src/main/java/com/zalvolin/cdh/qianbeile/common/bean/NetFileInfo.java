package com.zalvolin.cdh.qianbeile.common.bean;

/**
 * 上传文件的返回信息
 */
public class NetFileInfo {

    /**
     * 文件的网络地址
     */
    public String url;

    /**
     * 微信支付参数，getWxPayParams的返回类型；微信充值暂未开通，没有字段被读取
     */
    public static class WxPayParam {
    }
}
