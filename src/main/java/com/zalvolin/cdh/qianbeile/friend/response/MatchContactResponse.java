/*
 * Response holder whose only content is the public resultList of ContactInfo records.
 */
package com.zalvolin.cdh.qianbeile.friend.response;

import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;

import java.util.List;

public class MatchContactResponse {

    public List<ContactInfo> resultList;
}
