package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 借贷申请同意
 */
public class BorrowAgreeRequest extends BaseRequest {
    /** 借贷ID */
    public String borrowId;
    /** 支付密码 */
    public String payPwd;
}
