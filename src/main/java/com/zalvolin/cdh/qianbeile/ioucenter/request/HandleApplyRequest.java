package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 处理借贷申请信息
 */
public class HandleApplyRequest extends BaseRequest {
    /** 消息ID */
    public String msgId;
    /** 处理方式 */
    public int type;
}
