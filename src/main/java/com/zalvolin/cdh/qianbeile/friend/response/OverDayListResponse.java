/*
 * Response holder whose only content is overDayList, a list of boxed integers.
 */
package com.zalvolin.cdh.qianbeile.friend.response;

import java.util.List;

public class OverDayListResponse {

    public List<Integer> overDayList;

}
