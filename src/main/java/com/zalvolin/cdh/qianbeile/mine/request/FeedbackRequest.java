/*
 * Request that adds free feedback text to the base request fields.
 */
package com.zalvolin.cdh.qianbeile.mine.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public String content;
}
