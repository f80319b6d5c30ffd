/*
 * Request payload that adds a single public field, friendId, to whatever BaseRequest already
 * carries.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class FriendDetailRequest extends BaseRequest {

    public String friendId;
}
