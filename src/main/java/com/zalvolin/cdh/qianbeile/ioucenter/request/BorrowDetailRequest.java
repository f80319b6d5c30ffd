package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 借条详情
 */
public class BorrowDetailRequest extends BaseRequest {
    /** 借贷ID */
    public String borrowId;
}
