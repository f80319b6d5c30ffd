/*
 * Holds one borrow notice as public fields; type starts at 0 unless set.
 */
package com.zalvolin.cdh.qianbeile.message.bean;

public class BorrowNoticeInfo {
    public String msgTitle;
    public String msgContent;
    public int msgType;
    public String msgId;
    public int isRead;
    public String borrowId;
    public int type = 0;
}
