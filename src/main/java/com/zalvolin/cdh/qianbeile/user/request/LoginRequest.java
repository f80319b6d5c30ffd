/*
 * Carries a phone number and a password for login; only the password is marked with the project's
 * Encrypt annotation.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.annotation.Encrypt;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class LoginRequest extends BaseRequest {

    public String phone;  //手机号
    @Encrypt
    public String password;//密码
}
