/*
 * Request object that adds a single headImg string to BaseRequest.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class ModifyAvatarRequest extends BaseRequest {
    public String headImg;
}
