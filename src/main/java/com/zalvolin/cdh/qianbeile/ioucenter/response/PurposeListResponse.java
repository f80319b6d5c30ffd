/*
 * Plain holder for the list of borrowing purposes in purposeList.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.response;

import com.zalvolin.cdh.qianbeile.ioucenter.bean.PurposeInfo;

import java.util.List;

/**
 * Description: 借款目的列表
 */
public class PurposeListResponse {
    public List<PurposeInfo> purposeList;

}
