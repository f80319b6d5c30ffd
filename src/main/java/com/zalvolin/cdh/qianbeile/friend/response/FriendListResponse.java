/*
 * Response holder whose only content is the public friendList of FriendInfo records.
 */
package com.zalvolin.cdh.qianbeile.friend.response;

import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;

import java.util.List;

public class FriendListResponse {

    public List<FriendInfo> friendList;

}
