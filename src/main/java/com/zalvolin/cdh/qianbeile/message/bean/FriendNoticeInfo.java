/*
 * Plain data holder for one friend request shown in the message list.
 */
package com.zalvolin.cdh.qianbeile.message.bean;

/**
 * One friend request: the requester's details, and isFriend 1 once it has been accepted.
 */
public class FriendNoticeInfo {
    public String msgId;
    public String headImg;
    public String realName;
    public String phone;
    /**
     * Any value other than 1 means not yet accepted.
     */
    public int isFriend;
}
