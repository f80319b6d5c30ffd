/*
 * Sets up shared helpers at startup: init hands the context first to the toast utility, then to
 * the image loader singleton.
 */
package com.zalvolin.cdh.projectbase;

import android.content.Context;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.ToastUtils;

/**
 * 框架初始化
 *
 */

public class Framework {

    /**
     * 框架初始化
     * @param context
     */
    public static void init(Context context) {
        ToastUtils.init(context);
        ImageLoadManager.getInstance().initImageLoader(context);
    }
}
