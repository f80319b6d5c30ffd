/*
 * Only public fields, set by the caller. The card and ID numbers are neither validated nor
 * formatted here.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class BindBankRequest extends BaseRequest{
    /**
     * 银行卡号
     */
    public String cardNo;

    /**
     * 真实姓名
     */
    public String realName;

    /**
     * 身份证号
     */
    public String idCardNum;

    /**
     * 短信验证码
     */
    public String verifyCode;
}
