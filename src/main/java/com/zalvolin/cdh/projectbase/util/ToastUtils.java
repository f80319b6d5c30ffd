/*
 * Shows toasts with the application context stored by init. showShort builds the toast on the
 * calling thread, while showOnThread posts it to the main looper.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具类
 */

public class ToastUtils {
    private static Context mContext;
    private static Handler mHandler;

    /**
     * Must run before either show method, since both read these static fields.
     */
    public static void init(Context context) {
        // Only the application context is kept, so no activity is held in a static field.
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void showShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 子线程中显示toast
     */
    public static void showOnThread(final String msg, final boolean isShort) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
            }
        });
    }
}
