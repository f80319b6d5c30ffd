/*
 * Carries a list of OtherSubjectInfo entries and exposes it through ObjArrResponse.getList, which
 * returns the linkList field itself.
 */
package com.zalvolin.cdh.qianbeile.home.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;

import java.util.List;

public class LoanSubjectResponse implements ObjArrResponse<OtherSubjectInfo> {
    public List<OtherSubjectInfo> linkList;

    @Override
    public List<OtherSubjectInfo> getList() {
        return linkList;
    }
}
