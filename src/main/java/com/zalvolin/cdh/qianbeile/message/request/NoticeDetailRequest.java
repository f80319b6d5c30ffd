/*
 * BaseRequest that adds a single message id field, msgId.
 */
package com.zalvolin.cdh.qianbeile.message.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class NoticeDetailRequest extends BaseRequest {
    public String msgId;
}
