/*
 * Response holding IOU log entries; getList returns the borrowList field itself, so ObjArrResponse
 * callers see null when it was never set.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

/**
 * Description: 借条列表
 */
public class IOUListResponse implements ObjArrResponse<IOULogInfo> {
    public List<IOULogInfo> borrowList;

    @Override public List<IOULogInfo> getList() {
        return borrowList;
    }
}
