/*
 * Plain event holder with a type code, an integer argument and an untyped payload, all set in the
 * constructor.
 */
package com.zalvolin.cdh.projectbase.entity;

/**
 * 描述：EventBus消息
 */

public class MessageEvent {
    public int type;
    public int arg;
    public Object data;

    public MessageEvent(int type, int arg, Object data) {
        this.type = type;
        this.arg = arg;
        this.data = data;
    }
}
