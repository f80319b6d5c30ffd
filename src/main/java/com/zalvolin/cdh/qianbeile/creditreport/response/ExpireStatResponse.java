/*
 * One expiry statistics row; type, count and money arrive as strings.
 */
package com.zalvolin.cdh.qianbeile.creditreport.response;

public class ExpireStatResponse {

    public String type;
    public String count;
    public String money;
}
