/*
 * Callbacks for one request: start, each result, an error and completion.
 */
package com.zalvolin.cdh.projectbase.network;

/**
 * 描述：网络请求回调
 */

public interface HttpResultCallback<T> {
    void onStart();

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
