/*
 * Plain holder for one user's profile, identity, referral code and credit statuses, with public
 * fields that are read and written directly and never validated.
 */
package com.zalvolin.cdh.qianbeile.user.bean;

public class UserInfo {
    public String phone; //手机号码
    public String nickName; //昵称
    public String realName; //真实姓名
    public String idCardNum; //身份证号码
    public String address; //地址
    public String qqNo; //QQ号码
    public String headImg; //头像
    public String recommendCode; //推荐人码
    public int authStatus; //实名认证状态
    public int zmxyScore; //芝麻信用分
    public int zmxyAuth; //芝麻信用页面点击状态，客户端显示使用
    public int zmxyCertify; //芝麻信用认证状态，客户端显示使用
}
