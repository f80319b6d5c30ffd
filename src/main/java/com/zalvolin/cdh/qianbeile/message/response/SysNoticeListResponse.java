/*
 * Response whose msgList of SysNoticeInfo is exposed through ObjArrResponse.getList, which returns
 * the field itself and so returns null when the field was never set.
 */
package com.zalvolin.cdh.qianbeile.message.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;

import java.util.List;

public class SysNoticeListResponse implements ObjArrResponse<SysNoticeInfo> {
    public List<SysNoticeInfo> msgList;

    @Override
    public List<SysNoticeInfo> getList() {
        return msgList;
    }
}
