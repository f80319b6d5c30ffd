/*
 * Badge TextView that attaches itself to a target view. The constructor styles a rounded
 * white-on-colour label. It then puts a FrameLayout in the target's place in its parent, holding
 * the target and the badge at the top-right corner. The badge starts hidden; show and hide toggle
 * it, and setBadgeMargin moves it in from the corner.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * 描述：显示在目标View右上角的角标。
 * 目标View被换成一个FrameLayout，目标和角标都放在其中，所以目标必须已有父布局。
 *
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // All sizes scale with density, so at density 2 the radius is 16 px, the minimum width 32
        // px and the side padding 8 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.badge_bg));
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(0xffffffff);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);

        // The target's index and layout params are read before it is removed, so the container
        // takes over its exact slot and size.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        // Inside the container the target fills the space that used to be its own.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 距目标右上角的距离
     */
    public void setBadgeMargin(int px) {
        // The cast holds because the constructor added the badge with FrameLayout params; the
        // margin applies to both the top and right edges.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = px;
        lp.rightMargin = px;
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
