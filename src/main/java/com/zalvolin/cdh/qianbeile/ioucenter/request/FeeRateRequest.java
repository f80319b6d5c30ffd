/*
 * Request carrying one integer type, sent when fetching project parameters.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 获取项目参数
 */
public class FeeRateRequest extends BaseRequest {
    public int type;
}
