/*
 * Serializable contact row for the sorted index list; being Serializable lets a list of these
 * travel in fragment arguments.
 */
package com.zalvolin.cdh.qianbeile.friend.bean;

import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortItemBean;

import java.io.Serializable;

public class ContactInfo extends SortItemBean implements Serializable {

    public String realName;
    public String phone;
    public String headImg;
    public int result;
    public String userId;
    public int isFriend;
}
