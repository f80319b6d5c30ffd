/*
 * Same shape as the IOU list response, for overdue entries: getList hands back borrowList as is,
 * null included.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

/**
 * Description: 获取逾期借条列表
 */
public class OverDueListResponse implements ObjArrResponse<IOULogInfo> {
    public List<IOULogInfo> borrowList;

    @Override public List<IOULogInfo> getList() {
        return borrowList;
    }

}
