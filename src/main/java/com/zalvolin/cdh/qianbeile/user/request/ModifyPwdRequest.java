/*
 * Public fields filled in by the caller. type uses the same 1/2 codes as ResetPwdRequest, and
 * nothing is validated here.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Changes a password; both values are DesUtil.encrypt(phone + password).
 */
public class ModifyPwdRequest extends BaseRequest {
    public String oldPwd; //旧密码
    public String newPwd; //新密码
    /**
     * 1 登录密码   2 支付密码
     */
    public int type;
}
