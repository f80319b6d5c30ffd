package com.zalvolin.cdh.projectbase.adapter.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可放在ScrollView中的LinearLayoutManager：高度为wrap_content时测量全部item
 * (support 28的LinearLayoutManager自带auto measure)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
