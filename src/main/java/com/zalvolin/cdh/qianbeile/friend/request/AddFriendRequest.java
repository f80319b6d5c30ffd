/*
 * Request payload that adds a single public field, userId, to whatever BaseRequest already
 * carries.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class AddFriendRequest extends BaseRequest {

    public String userId;
}
