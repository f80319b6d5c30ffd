/*
 * Response wrapping applicant entries; getList hands back the borrowList field as is, null
 * included, through the ObjArrResponse interface.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.response;

import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;

import java.util.List;

/**
 * Description: 借贷申请人列表
 */
public class ApplicantListResponse implements ObjArrResponse<IOUApplicantInfo> {
    public List<IOUApplicantInfo> borrowList;

    @Override public List<IOUApplicantInfo> getList() {
        return borrowList;
    }
}
