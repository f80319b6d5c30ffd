/*
 * A footer item that shows a progress view and a line of text for three states: loading, no more
 * data, and complete, in which both are hidden. The progress view is swapped per style inside a
 * frame, and the footer starts in the complete state.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator.LoadingIndicatorView;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * 描述：加载更多的底部，作为列表的最后一项
 *
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private FrameLayout flProgress;
    private TextView tvText;

    public LoadingMoreFooter(Context context) {
        super(context);
        // Only the children have a size, so the footer takes no room while they are gone.
        inflate(context, R.layout.xrv_footer, this);
        setGravity(android.view.Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        flProgress = (FrameLayout) findViewById(R.id.xrv_footer_progress);
        tvText = (TextView) findViewById(R.id.xrv_footer_text);
        // Defaults to the system spinner; setProgressStyle can replace it later.
        setProgressStyle(ProgressStyle.SysProgress);
        setState(STATE_COMPLETE);
    }

    public void setProgressStyle(int style) {
        View progress;
        // Every style other than SysProgress gets the semicircle indicator, not only
        // SemiCircleSpin.
        if (style == ProgressStyle.SysProgress) {
            progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        } else {
            progress = new LoadingIndicatorView(getContext(), new SemiCircleSpinIndicator(),
                    ContextCompat.getColor(getContext(), R.color.xrv_indicator));
        }
        // Clearing first keeps exactly one progress view in the frame, however often the style
        // changes.
        flProgress.removeAllViews();
        flProgress.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                flProgress.setVisibility(VISIBLE);
                tvText.setText(R.string.xrv_loading);
                tvText.setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                // No-more shows only the text, without any progress view.
                flProgress.setVisibility(GONE);
                tvText.setText(R.string.xrv_no_more);
                tvText.setVisibility(VISIBLE);
                break;
            // Covers STATE_COMPLETE and any unknown value by hiding both children.
            default:
                flProgress.setVisibility(GONE);
                tvText.setVisibility(GONE);
                break;
        }
    }
}
