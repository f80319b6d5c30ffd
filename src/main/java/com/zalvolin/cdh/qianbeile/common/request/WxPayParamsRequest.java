/*
 * Request for payment parameters, carrying the top-up amount as a double.
 */
package com.zalvolin.cdh.qianbeile.common.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class WxPayParamsRequest extends BaseRequest{
    /**
     * 充值金额
     */
    public double money;
}
