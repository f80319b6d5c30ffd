/*
 * Names one friend, for fetching their report and for granting them access.
 */
package com.zalvolin.cdh.qianbeile.creditreport.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class CreditReportAuthRequest extends BaseRequest {

    public String friendId;

}
