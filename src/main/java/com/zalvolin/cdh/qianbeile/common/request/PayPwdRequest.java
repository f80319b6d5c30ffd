/*
 * Request carrying a payment password in its single public field.
 */
package com.zalvolin.cdh.qianbeile.common.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class PayPwdRequest extends BaseRequest{
    public String payPwd;
}
