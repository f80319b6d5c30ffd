package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 申请延期
 */
public class ApplyDelayRequest extends BaseRequest {
    /** 借贷ID */
    public String borrowId;
    /** 归还时间 */
    public String backTime;
}
