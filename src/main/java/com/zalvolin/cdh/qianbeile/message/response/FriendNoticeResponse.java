/*
 * Response whose msgList of FriendNoticeInfo is exposed through ObjArrResponse.getList, which
 * returns the field itself and so returns null when the field was never set.
 */
package com.zalvolin.cdh.qianbeile.message.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.message.bean.FriendNoticeInfo;

import java.util.List;

public class FriendNoticeResponse implements ObjArrResponse<FriendNoticeInfo> {
    public List<FriendNoticeInfo> msgList;

    @Override
    public List<FriendNoticeInfo> getList() {
        return msgList;
    }
}
