/*
 * Holds IOULogInfo records with a count and two double totals beside them; getList returns
 * borrowList itself, so code written against ObjArrResponse reads these records without knowing
 * this type.
 */
package com.zalvolin.cdh.qianbeile.friend.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

public class FriendIOUListResponse implements ObjArrResponse<IOULogInfo> {

    public int borrowCount;
    public double totalRewardMoney;
    public double totalBorrowMoney;
    public List<IOULogInfo> borrowList;

    @Override
    public List<IOULogInfo> getList() {
        return borrowList;
    }
}
