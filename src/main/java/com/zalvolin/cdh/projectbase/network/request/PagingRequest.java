/*
 * Request with pageNum and count fields added on top of BaseRequest.
 */
package com.zalvolin.cdh.projectbase.network.request;

/**
 * 描述：分页请求
 */

public class PagingRequest extends BaseRequest {
    public int pageNum;
    public int count;
}
