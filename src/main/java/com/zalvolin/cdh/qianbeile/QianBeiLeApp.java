/*
 * Sets up process-wide state when the application starts. It stores itself in a static field, then
 * initializes the base framework, the sharing SDK and the X5 browser core, in that order.
 */
package com.zalvolin.cdh.qianbeile;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.tencent.smtt.sdk.QbSdk;
import com.zalvolin.cdh.projectbase.Framework;

public class QianBeiLeApp extends Application {

    /**
     * Static reference to the application object; it is assigned in onCreate and stays null before
     * that.
     */
    public static Context applicationContext;


    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;

        //框架的初始化
        Framework.init(this);

        //初始化分享
        ShareSDK.initSDK(this);

        //初始化X5浏览器内核
        QbSdk.initX5Environment(this, null);


    }
}
