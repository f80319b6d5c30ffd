/*
 * Holds FriendTransferInfo records with two double totals for money out and money in; getList
 * returns transferList itself, so ObjArrResponse callers get the records and never the totals.
 */
package com.zalvolin.cdh.qianbeile.friend.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendTransferInfo;

import java.util.List;

public class FriendTransferLogResponse implements ObjArrResponse<FriendTransferInfo> {

    public double totalOutMoney;
    public double totalInMoney;
    public List<FriendTransferInfo> transferList;

    @Override
    public List<FriendTransferInfo> getList() {
        return transferList;
    }
}
