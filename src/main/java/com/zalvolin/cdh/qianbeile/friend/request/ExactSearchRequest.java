/*
 * Request payload that adds a single public field, phone, to whatever BaseRequest already carries.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class ExactSearchRequest extends BaseRequest {

    public String phone;
}
