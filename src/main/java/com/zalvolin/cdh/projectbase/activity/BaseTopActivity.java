/*
 * Adds a title bar to BaseFragmentActivity. initTopBar finds the BaseTitleBar in the content view,
 * sets its title and makes its back area finish the activity. The right-button helpers forward to
 * that same bar.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.view.View;

import com.zalvolin.cdh.projectbase.R;
import com.zalvolin.cdh.projectbase.widget.BaseTitleBar;

/**
 * 带标题栏的Activity，布局中需包含id为baseTitleBar的BaseTitleBar
 */

public class BaseTopActivity extends BaseFragmentActivity {
    protected BaseTitleBar titleBar;

    /**
     * 初始化标题栏，在setContentView之后调用，返回键关闭页面
     */
    protected void initTopBar(String title) {
        titleBar = (BaseTitleBar) findViewById(R.id.baseTitleBar);
        // A layout without the bar leaves titleBar null, so initTopBar and both right-button
        // setters then do nothing.
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.llTopBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Must be called after initTopBar; before that titleBar is still null and the call is dropped.
     */
    protected void setRightTextButton(String text, View.OnClickListener l) {
        if (titleBar != null) {
            titleBar.setRightTextButton(text, l);
        }
    }

    protected void setRightImageButton(int drawableRes, View.OnClickListener l) {
        if (titleBar != null) {
            titleBar.setRightImageButton(drawableRes, l);
        }
    }
}
