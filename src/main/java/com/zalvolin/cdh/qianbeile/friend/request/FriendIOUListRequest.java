/*
 * Request body for the paged records with one friend, adding the friend id and a direction filter
 * to the paging fields.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;

/**
 * Paged borrow or transfer records between the user and one friend.
 */
public class FriendIOUListRequest extends PagingRequest {

    public String friendId;
    /**
     * 1 = 我借给TA, 2 = TA借给我; the transfer log leaves it at 0.
     */
    public int type;
}
