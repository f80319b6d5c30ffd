/*
 * Server reply shape: a result code, a single payload and a message.
 */
package com.zalvolin.cdh.projectbase.network.response;

/**
 * 返回对象
 */

public class ObjectResponse<T> {
    public int code;
    public T data;
    public String msg;
}
