/*
 * Fields are public and unchecked. An isBind left unset keeps Java's default of 0, which is never
 * 1.
 */
package com.zalvolin.cdh.qianbeile.user.response;

/**
 * Answer to a third-party login. isBind 1 means a mobile is already bound and userToken logs in;
 * otherwise the token is kept until the mobile is bound.
 */
public class OtherLoginResponse {
    public int isBind; //1已绑定手机
    public String userToken;
}
