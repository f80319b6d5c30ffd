/*
 * Lazily builds one process-wide Retrofit API service over OkHttp, with Gson conversion and RxJava
 * call adaptation. It rebuilds the service whenever ApiHost.BASE_URL differs from the URL it was
 * last built with.
 */
package com.zalvolin.cdh.qianbeile.network;

import com.zalvolin.cdh.projectbase.network.ApiHost;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit实例，请求地址为ApiHost.BASE_URL
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private RyrApiService service;
    /**
     * The URL the cached service was built against; null until the first getService call.
     */
    private String baseUrl;

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     * BASE_URL改变后重新创建
     */
    public synchronized RyrApiService getService() {
        // Example: the service is built for URL A, then BASE_URL switches to B. The next call
        // finds B.equals(A) false and rebuilds, but callers still holding the old service keep
        // hitting A.
        if (service == null || !ApiHost.BASE_URL.equals(baseUrl)) {
            baseUrl = ApiHost.BASE_URL;
            // A new client with a 15-second connect timeout and a 30-second read timeout is made
            // on every rebuild.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RyrApiService.class);
        }
        return service;
    }
}
