/*
 * Friend row for the sorted index list; the friends screen reads friendId from a tapped row to
 * open that friend's detail screen.
 */
package com.zalvolin.cdh.qianbeile.friend.bean;

import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortItemBean;

public class FriendInfo extends SortItemBean{

    public String realName;
    public String phone;
    public String headImg;
    public int authStatus;
    public int bindStatus;
    public String friendId;
    public int report;
}
