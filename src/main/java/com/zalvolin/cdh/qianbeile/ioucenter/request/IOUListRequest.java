package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;

/**
 * Description: 查询借条列表
 */
public class IOUListRequest extends PagingRequest {
    /** 借条类型 */
    public int type;
    /** 筛选日期范围 */
    public String backTime;
}
