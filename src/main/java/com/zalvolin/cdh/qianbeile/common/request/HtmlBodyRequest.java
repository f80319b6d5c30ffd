/*
 * Request that selects which HTML body to fetch by its type code.
 */
package com.zalvolin.cdh.qianbeile.common.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class HtmlBodyRequest extends BaseRequest {
    /**
     * 1    用户协议
     * 2    FAQ
     */
    public int type;
}
