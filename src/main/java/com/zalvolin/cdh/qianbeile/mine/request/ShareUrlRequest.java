/*
 * Request that adds an int type to the base request fields.
 */
package com.zalvolin.cdh.qianbeile.mine.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class ShareUrlRequest extends BaseRequest {
    public int type;
}
