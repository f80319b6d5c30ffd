/*
 * Holds the same phone, code and encrypted-password fields as SetPwdRequest, plus type to choose
 * which of the two passwords is reset.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Resets a password with an SMS code.
 */
public class ResetPwdRequest extends BaseRequest {
    public String phone;  //手机号
    public String verifyCode; //短信验证码
    public String password; //新密码，DesUtil.encrypt(手机号 + 密码)
    /**
     * 1 登录密码   2 支付密码
     */
    public int type;
}
