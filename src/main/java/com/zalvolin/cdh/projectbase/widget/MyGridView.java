/*
 * A GridView that measures its height to fit every row, so a scrolling parent can show all of it
 * without the grid scrolling itself.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述：显示全部行的GridView，用于ScrollView中
 *
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，按全部内容测量
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The height spec built above uses Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its
        // size in the lower 30 bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
