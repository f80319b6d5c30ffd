/*
 * Carries two token strings: login reads userToken and the refresh reads token.
 */
package com.zalvolin.cdh.qianbeile.user.bean;

public class TokenInfo {
	public String token;
	public String userToken;
}
