/*
 * Holds per-category user message counts and totals them on demand; for example, counts of 3, 1
 * and 2 give getMsgCount 6.
 */
package com.zalvolin.cdh.qianbeile.message.bean;

public class MsgCountInfo {

    public int userSysMsgCount;
    public int userFriendMsgCount;
    public int userBorrowMsgCount;

    public int msgCount;

    public int getMsgCount() {
        return (userSysMsgCount + userFriendMsgCount + userBorrowMsgCount);
    }

}
