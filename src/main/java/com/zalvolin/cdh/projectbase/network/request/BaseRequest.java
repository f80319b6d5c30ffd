/*
 * Base for request objects, holding a public token field for extending classes.
 */
package com.zalvolin.cdh.projectbase.network.request;

/**
 * 描述：基础请求
 */

public class BaseRequest {
    public String token;
}
