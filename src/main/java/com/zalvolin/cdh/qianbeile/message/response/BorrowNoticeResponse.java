/*
 * Response holding three separate BorrowNoticeInfo lists: overMsgList, todayMsgList and
 * borrowMsgList; it does not implement ObjArrResponse.
 */
package com.zalvolin.cdh.qianbeile.message.response;

import com.zalvolin.cdh.qianbeile.message.bean.BorrowNoticeInfo;

import java.util.List;

public class BorrowNoticeResponse {
    public List<BorrowNoticeInfo> overMsgList;
    public List<BorrowNoticeInfo> todayMsgList;
    public List<BorrowNoticeInfo> borrowMsgList;
}
