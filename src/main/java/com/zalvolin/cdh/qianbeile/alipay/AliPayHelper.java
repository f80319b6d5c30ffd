/*
 * Runs the Alipay payV2 call on a new thread and posts a plain success or failure signal to the
 * main looper. That signal is delivered to whatever callback is set when the post runs.
 */
package com.zalvolin.cdh.qianbeile.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用PayTask，结果在主线程通过PayCompleteCallback返回
 */
public class AliPayHelper {

    private Activity activity;
    private PayCompleteCallback callback;
    /**
     * Bound to the main looper so the callback methods always run on the UI thread, whichever
     * thread pay runs on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPayCallback(PayCompleteCallback callback) {
        this.callback = callback;
    }

    /**
     * @param orderInfo 服务端签名后的订单信息
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // resultStatus 9000 表示支付成功
                final boolean success = "9000".equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback set, the result is dropped. The callback is read when
                        // the post runs, so setting it after pay still works.
                        if (callback == null) {
                            return;
                        }
                        // Any status other than 9000, including a missing one, is reported as
                        // failure.
                        if (success) {
                            callback.paySuccess();
                        } else {
                            callback.payFailure();
                        }
                    }
                });
            }
        }).start();
    }

    public interface PayCompleteCallback {
        void paySuccess();

        void payFailure();
    }
}
