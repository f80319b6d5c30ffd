/*
 * Adapts the server's borrowList field to the ObjArrResponse list that paging code reads. getList
 * returns the field as it is, null included.
 */
package com.zalvolin.cdh.qianbeile.creditreport.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

public class BorrowLendMoreListResponse implements ObjArrResponse<IOULogInfo> {

    public List<IOULogInfo> borrowList;

    @Override
    public List<IOULogInfo> getList() {
        return borrowList;
    }
}
