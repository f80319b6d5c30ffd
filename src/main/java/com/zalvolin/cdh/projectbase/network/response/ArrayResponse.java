/*
 * Server reply shape: a result code, a list payload and a message.
 */
package com.zalvolin.cdh.projectbase.network.response;

import java.util.List;

/**
 * 返回结果集对象
 */

public class ArrayResponse<T> {
    public int code;
    public List<T> data;
    public String msg;
}
