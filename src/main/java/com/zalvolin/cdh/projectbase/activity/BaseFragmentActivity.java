/*
 * Activity base with shortcut helpers that look a view up by id in the content view, then cast it,
 * set its text or load an image URL into it.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

/**
 * 基础Activity
 */

public class BaseFragmentActivity extends AppCompatActivity {

    protected <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    protected void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * The view at viewId must be an ImageView, and ImageLoadManager.initImageLoader must already
     * have run.
     */
    protected void setImageByURL(int viewId, String url) {
        ImageLoadManager.getInstance().displayImage(url, (ImageView) findViewById(viewId));
    }
}
