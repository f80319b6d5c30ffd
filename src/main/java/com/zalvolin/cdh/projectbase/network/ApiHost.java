/*
 * Holds the server result codes and base addresses, runs Rx observables off the main thread, and
 * turns response wrappers into their payload. Each of the three functions checks a wrapper the
 * same way. A null wrapper raises ApiException with code -1 and a maintenance message. A code
 * other than SUCCEED raises it with the server's own code and message, so code 103 gives
 * ApiException(103, msg). Otherwise the data is returned.
 */
package com.zalvolin.cdh.projectbase.network;

import com.zalvolin.cdh.projectbase.network.response.ArrayResponse;
import com.zalvolin.cdh.projectbase.network.response.ObjArrResponse;
import com.zalvolin.cdh.projectbase.network.response.ObjectResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiHost {

    public static int SUCCEED = 0;
    public static int TOKEN_TIMEOUT = 2;//TOKEN失效
    public static int PASSWORD_NOSET = 102;//未设置支付密码
    public static int PASSWORD_ERROR = 103;//密码错误
    //设置主机地址
        public static String HOST = "https://api.example/";
    /**
     * Built once when the class loads, so a later change to HOST does not reach BASE_URL.
     */
    public static String BASE_URL = HOST + "finance-app/";

    /**
     * Subscription and unsubscription run on the IO scheduler, while the subscriber's callbacks
     * are delivered on the Android main thread.
     */
    public static void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public static class ObjectRespFunc<T> implements Func1<ObjectResponse<T>, T> {

        @Override
        public T call(ObjectResponse<T> httpResult) {
            if (httpResult == null)
                throw new ApiException(-1, "服务器升级维护中...");
            if (ApiHost.SUCCEED != httpResult.code)
                throw new ApiException(httpResult.code, httpResult.msg);
            return httpResult.data;
        }
    }
    public static class ArrayRespFunc<T> implements Func1<ArrayResponse<T>, List<T>> {

        @Override
        public List<T> call(ArrayResponse<T> httpResult) {
            if (httpResult == null)
                throw new ApiException(-1, "服务器升级维护中...");
            if (ApiHost.SUCCEED != httpResult.code)
                throw new ApiException(httpResult.code, httpResult.msg);
            return httpResult.data;
        }
    }

    /**
     * Unwraps two levels: the checked data object, then the list it returns from getList.
     */
    public static class ObjArrRespFunc<V,R extends ObjArrResponse<V>> implements Func1<ObjectResponse<R>, List<V>> {

        @Override
        public List<V> call(ObjectResponse<R> httpResult) {
            if (httpResult == null)
                throw new ApiException(-1, "服务器升级维护中...");
            if (ApiHost.SUCCEED != httpResult.code)
                throw new ApiException(httpResult.code, httpResult.msg);
            return httpResult.data.getList();
        }
    }
}
