/*
 * Lets a response type expose its items as a list through getList.
 */
package com.zalvolin.cdh.projectbase.network.response;

import java.util.List;

/**
 * 描述：data中带列表的返回对象
 */

public interface ObjArrResponse<T> {
    List<T> getList();
}
