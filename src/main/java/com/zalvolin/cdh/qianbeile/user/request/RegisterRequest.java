/*
 * Three public strings. Unlike SetPwdRequest it carries no password, and the class checks none of
 * its values.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Registration request; recommendCode is optional and may be "".
 */
public class RegisterRequest extends BaseRequest {
    public String phone;  //手机号
    public String verifyCode; //短信验证码
    public String recommendCode; //推荐码
}
