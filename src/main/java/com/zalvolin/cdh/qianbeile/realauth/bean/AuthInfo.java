/*
 * Saved real-name info from the auth-info request. RealAuthActivity.setupView copies it into the
 * form and shows a zmxyScore of 0 or less as blank.
 */
package com.zalvolin.cdh.qianbeile.realauth.bean;

/**
 * 实名认证信息
 */
public class AuthInfo {

    /**
     * 真实姓名
     */
    public String realName;
    /**
     * 身份证号
     */
    public String idCardNum;
    /**
     * 真实地址
     */
    public String address;
    /**
     * QQ号
     */
    public String qqNo;
    /**
     * 身份证正面图
     */
    public String idCardImgFront;
    /**
     * 身份证反面图
     */
    public String idCardImgBack;
    /**
     * 手持身份证图
     */
    public String idCardImgHand;
    /**
     * 芝麻信用授权
     */
    public int zmxyAuth;
    /**
     * 芝麻信用认证成功
     */
    public int zmxyCertify;
    /**
     * 芝麻分
     */
    public int zmxyScore;
    public AuthInfo() {
    }
}
