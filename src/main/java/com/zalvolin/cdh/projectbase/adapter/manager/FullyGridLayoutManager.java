/*
 * GridLayoutManager that takes only a context and a span count and adds no behaviour, so measuring
 * inside a scrolling parent relies on the superclass.
 */
package com.zalvolin.cdh.projectbase.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可放在ScrollView中的GridLayoutManager：高度为wrap_content时测量全部item
 * (support 28的GridLayoutManager自带auto measure)
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
