/*
 * A LinearLayoutManager whose one change is reporting no predictive item animations, so
 * RecyclerView skips the pre-layout pass those animations need on adapter changes.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 描述：数据变化时不抛出下标越界的LinearLayoutManager
 *
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * 关闭预测动画，避免刷新数据时RecyclerView因holder位置不一致而崩溃
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
