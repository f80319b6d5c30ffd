/*
 * Public fields filled in by the caller. No value, including nickName and headImg, is checked or
 * changed here.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Login with a third-party (WeChat or QQ) account.
 */
public class LoginOtherRequest extends BaseRequest {
    public String authId; //第三方账号id
    /**
     * 1 微信   2 QQ
     */
    public int type;
    public String nickName; //昵称
    public String headImg; //头像
}
