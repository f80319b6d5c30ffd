/*
 * Request carrying a single integer in/out flag for listing records.
 */
package com.zalvolin.cdh.qianbeile.wallet.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class InOutListRequest extends BaseRequest {
    /**
     * 出入标识
     */
    public int type;
}
