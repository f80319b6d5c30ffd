/*
 * Request for a verification code, giving the phone number and its purpose type.
 */
package com.zalvolin.cdh.qianbeile.common.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class VCodeRequest extends BaseRequest {
    /**
     * 手机号码
     */
    public String phone;

    /**
     * 1注册用户   2修改密码
     */
    public int type;

}
