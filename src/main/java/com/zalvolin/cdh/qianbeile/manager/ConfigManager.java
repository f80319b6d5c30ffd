/*
 * Fetches an HTML body from the server by an integer type and hands its content string to a caller
 * callback. The request and the result callback are wired into a subscriber built with the context
 * and a loading message, and ApiInterface.getHtmlBody then starts the call.
 */
package com.zalvolin.cdh.qianbeile.manager;

import android.content.Context;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.common.request.HtmlBodyRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

public class ConfigManager {
    /** 是否显示匹配联系人，true显示，false不显示 */
    public static boolean showMatchContact = true;

    public static void loadHtmlBody(Context context, int type, final LoadHtmlCallback loadHtmlCallback) {
        HtmlBodyRequest req = new HtmlBodyRequest();
        req.type = type;
        HttpResultCallback<SmsContentInfo> callback = new HttpResultCallback<SmsContentInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override public void onNext(SmsContentInfo smsContentInfo) {
                // A null callback simply drops the result; errors never reach the callback and
                // only show as a short toast.
                if (null != loadHtmlCallback) {
                    loadHtmlCallback.onHtmlLoaded(smsContentInfo.content);
                }
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, req, true, "加载中");
        ApiInterface.getHtmlBody(req, s);
    }

    public interface LoadHtmlCallback {
        void onHtmlLoaded(String html);
    }
}
