/*
 * Stand-in for the X5 browser core, which can't be had here: it does nothing, and pages load in
 * Android's own WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    /**
     * Never calls the callback, unlike the X5 SDK, which reports through it.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
