/*
 * Unchecked exception that pairs a numeric code with the message passed to RuntimeException.
 */
package com.zalvolin.cdh.projectbase.network;

/**
 * 描述：接口返回的错误，code为服务器返回码，message为服务器返回的msg
 */

public class ApiException extends RuntimeException {
    public int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
