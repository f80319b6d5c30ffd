/*
 * Request object that adds a single nickName string to BaseRequest.
 */
package com.zalvolin.cdh.qianbeile.user.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class ModifyNickRequest extends BaseRequest {
    public String nickName;
}
