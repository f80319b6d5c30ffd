/*
 * Plain holder for the flow history entries in flowList, with no list accessor.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.response;

import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUFlowInfo;

import java.util.List;

/**
 * Description: 借贷流转历史
 */
public class IOUFlowListResponse {
    public List<IOUFlowInfo> flowList;
}
