/*
 * Plain data holder shared by the notice list and detail; fields absent from the list reply stay
 * null.
 */
package com.zalvolin.cdh.qianbeile.message.bean;

/**
 * One system notice. The list carries msgId, msgTitle, createTime and isRead; the detail also
 * carries msgContent and publisher.
 */
public class SysNoticeInfo {
    public String msgId;
    public String msgTitle;
    public String msgContent;
    public String publisher;
    public long createTime;
    /**
     * An int flag that stays 0 when never assigned.
     */
    public int isRead;
}
