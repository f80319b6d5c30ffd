/*
 * A launch-screen activity that publishes its live instance through a static field, so other code
 * can reach it and finish it.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.app.Activity;
import android.os.Bundle;

import com.zalvolin.cdh.qianbeile.R;

/**
 * 启动页：已登录时盖在登录页上，LoginPresenter刷新token后关闭它
 */
public class LoadingActivity extends Activity {
    public static LoadingActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the clear if a newer instance has already replaced this one.
        if (instance == this) {
            instance = null;
        }
    }
}
