/*
 * Carries three per-category message counts (system, friend and borrow) as public int fields with
 * plain getters and setters. Each count defaults to 0.
 */
package com.zalvolin.cdh.qianbeile.message.bean;

public class MsgCateCountInfo {

    public int systemMsgCount;
    public int friendMsgCount;
    public int borrowMsgCount;

    public int getBorrowMsgCount() {
        return borrowMsgCount;
    }

    public void setBorrowMsgCount(int borrowMsgCount) {
        this.borrowMsgCount = borrowMsgCount;
    }

    public int getFriendMsgCount() {
        return friendMsgCount;
    }

    public void setFriendMsgCount(int friendMsgCount) {
        this.friendMsgCount = friendMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setSystemMsgCount(int systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }

}
