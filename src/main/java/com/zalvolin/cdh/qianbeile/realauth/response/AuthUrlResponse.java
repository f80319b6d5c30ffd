/*
 * Holds the single url value returned by an authentication URL response.
 */
package com.zalvolin.cdh.qianbeile.realauth.response;

public class AuthUrlResponse {
    public String url;
}
