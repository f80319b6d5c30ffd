/*
 * Draws the theme's listDivider drawable below each visible child of a RecyclerView. It also
 * reserves that drawable's intrinsic height under every item so the line does not overlap the next
 * row.
 */
package com.zalvolin.cdh.projectbase.adapter.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView列表分割线，使用主题的listDivider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * @param orientation 列表方向，调用处都是竖直列表(LinearLayoutManager.VERTICAL)，只画水平分割线
     */
    public DividerItemDecoration(Context context, int orientation) {
        // A theme without the attribute leaves mDivider null, which turns off both drawing and the
        // reserved space; recycle returns the TypedArray to the system.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The line spans the parent's inner width, between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge plus its bottom margin, in the gap
            // reserved by getItemOffsets. For example, bottom 200, margin 0 and intrinsic height 2
            // draw from y=200 to y=202.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }
}
