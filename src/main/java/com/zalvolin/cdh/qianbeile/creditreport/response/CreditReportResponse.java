/*
 * Credit report payload passed whole to CreditReportActivity.fillData: lists of borrow and expiry
 * statistics plus the user's info.
 */
package com.zalvolin.cdh.qianbeile.creditreport.response;

import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

import java.util.List;

public class CreditReportResponse {

    public List<BorrowStatResponse> borrowStat;
    public List<ExpireStatResponse> expireStat;
    public UserInfo userInfo;

}
