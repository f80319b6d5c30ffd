/*
 * Request payload that adds phoneList, a list of raw untyped maps, to BaseRequest; no key names
 * are fixed by this type.
 */
package com.zalvolin.cdh.qianbeile.friend.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

import java.util.List;
import java.util.Map;

public class MatchContactRequest extends BaseRequest {

    public List<Map> phoneList;
}
