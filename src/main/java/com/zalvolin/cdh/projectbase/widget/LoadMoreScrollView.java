/*
 * Watches scrolling and calls the registered callback each time the single child's bottom edge
 * comes into view while scrolling down, so a caller can load the next page.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 描述：滑到底部时回调，用于加载下一页
 *
 */
public class LoadMoreScrollView extends ScrollView {

    private PullToRefreshCallback mCallback;
    // 上次滚动时是否已在底部，到达底部时只回调一次
    private boolean isAtBottom = false;

    public interface PullToRefreshCallback {
        void onPullUp();
    }

    public LoadMoreScrollView(Context context) {
        super(context);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshCallback(PullToRefreshCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // True when the child's bottom is inside the viewport: a child bottom of 2000, a height of
        // 800 and a scroll of 1200 give 2000 <= 2000.
        boolean atBottom = child.getBottom() <= getHeight() + t;
        // Fires only on the step into the bottom while moving down; scrolling away resets
        // isAtBottom, so the next arrival fires again.
        if (atBottom && !isAtBottom && t > oldt && mCallback != null) {
            mCallback.onPullUp();
        }
        isAtBottom = atBottom;
    }
}
