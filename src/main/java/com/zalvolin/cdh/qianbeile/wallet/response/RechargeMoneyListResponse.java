/*
 * Response holding recharge amounts as boxed Doubles; getList hands back the moneyList field
 * unchanged.
 */
package com.zalvolin.cdh.qianbeile.wallet.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;

import java.util.List;

public class RechargeMoneyListResponse implements ObjArrResponse<Double>{
    public List<Double> moneyList;

    @Override
    public List<Double> getList() {
        return moneyList;
    }
}
