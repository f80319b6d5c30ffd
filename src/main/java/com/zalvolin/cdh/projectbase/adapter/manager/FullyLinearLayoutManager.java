/*
 * Linear layout manager that reports a height of zero while its height measure mode is
 * UNSPECIFIED, and its real height otherwise.
 */
package com.zalvolin.cdh.projectbase.adapter.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * 可放在ScrollView中的LinearLayoutManager：高度为wrap_content时测量全部item
 * (ScrollView测量内容时给出不限高度但带可见高度，auto measure会只排满可见高度，这时按高度0处理以排出全部item)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int getHeight() {
        // Only the UNSPECIFIED case changes, so normal layouts keep their usual height.
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}
