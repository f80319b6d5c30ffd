/*
 * Public fields only. password must already hold the encrypted value, because the class does no
 * encryption itself.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Sets the first login password after registration, with the code used to register.
 */
public class SetPwdRequest extends BaseRequest {
    public String phone;  //手机号
    public String verifyCode; //短信验证码
    public String password; //密码，DesUtil.encrypt(手机号 + 密码)
}
