/*
 * Response holding BillInfo entries; getList returns the billList field itself, so generic
 * ObjArrResponse code reads the same list instance.
 */
package com.zalvolin.cdh.qianbeile.wallet.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.wallet.bean.BillInfo;

import java.util.List;

public class BillListResponse implements ObjArrResponse<BillInfo> {
    public List<BillInfo> billList;

    @Override
    public List<BillInfo> getList() {
        return billList;
    }
}
