/*
 * Response carrying WithdrawLogInfo entries; getList returns the withdrawList field directly so
 * generic ObjArrResponse code can read it.
 */
package com.zalvolin.cdh.qianbeile.wallet.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawLogInfo;

import java.util.List;

public class WithdrawLogResponse implements ObjArrResponse<WithdrawLogInfo>{
    public List<WithdrawLogInfo> withdrawList;

    @Override
    public List<WithdrawLogInfo> getList() {
        return withdrawList;
    }
}
