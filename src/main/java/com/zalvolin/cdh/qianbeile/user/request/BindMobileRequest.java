/*
 * Public fields only, filled in by the caller. type uses the same 1/2 codes as LoginOtherRequest,
 * and nothing here checks any value.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Binds a mobile number and login password to a third-party account.
 */
public class BindMobileRequest extends BaseRequest {
    public String phone;  //手机号
    public String verifyCode; //短信验证码
    public String password; //密码，DesUtil.encrypt(手机号 + 密码)
    public String authId; //第三方账号id
    /**
     * 1 微信   2 QQ
     */
    public int type;
}
