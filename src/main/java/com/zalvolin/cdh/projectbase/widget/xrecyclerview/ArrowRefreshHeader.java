/*
 * A pull-to-refresh header that sits in the list as an item and is only as tall as its inner
 * container's height parameter. onMove resizes that height with the drag and switches between the
 * pull and release states around a 60 dp threshold. releaseAction either starts a refresh and
 * animates to full height or collapses the header. refreshComplete shows the done state and
 * collapses after a short delay.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * 描述：下拉刷新的头部，作为列表的第一项，高度随手指拉动变化
 *
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private View mContainer;
    private ImageView ivArrow;
    private ProgressBar pbProgress;
    private TextView tvStatus;

    private int mState = STATE_NORMAL;
    // 完全展开时的高度
    private int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        // 60 dp in pixels, which is 180 on a density-3 screen.
        mMeasuredHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mContainer = inflate(context, R.layout.xrv_header, null);
        ivArrow = (ImageView) mContainer.findViewById(R.id.xrv_header_arrow);
        pbProgress = (ProgressBar) mContainer.findViewById(R.id.xrv_header_progress);
        tvStatus = (TextView) mContainer.findViewById(R.id.xrv_header_status);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starting at height 0 keeps the header hidden until a drag opens it; the outer layout
        // wraps to this height.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // A repeated state returns early, so frequent move events don't reset the arrow and text.
        if (state == mState) {
            return;
        }
        // The arrow hides while refreshing or done; the spinner shows only while refreshing.
        ivArrow.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? GONE : VISIBLE);
        pbProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                ivArrow.setRotation(180);
                tvStatus.setText(R.string.xrv_release_to_refresh);
                break;
            case STATE_REFRESHING:
                tvStatus.setText(R.string.xrv_refreshing);
                break;
            case STATE_DONE:
                tvStatus.setText(R.string.xrv_refresh_done);
                break;
            default:
                ivArrow.setRotation(0);
                tvStatus.setText(R.string.xrv_pull_to_refresh);
                break;
        }
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // Clamped at 0: a height of 20 with a delta of -50 gives 0, not a negative height.
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // When the header is closed, upward moves are ignored, so it stays shut while the list is
        // pushed up.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // The integer comparison recomputes only states ordered up to
            // STATE_RELEASE_TO_REFRESH, so a refreshing or done header keeps its state while
            // dragged. With a threshold of 180, a height of 200 means release and 150 means
            // normal.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Called when the finger lifts. Returns true when a refresh starts.
     */
    @Override
    public boolean releaseAction() {
        boolean isRefreshing = false;
        // Only a release past the threshold starts a refresh; every other state, including one
        // already refreshing, returns false.
        if (mState == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            isRefreshing = true;
        }
        // 刷新中停在完整高度，否则收起
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isRefreshing;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text stays for 200 ms before the header collapses and resets to normal.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current height over 300 ms, so a partly open header moves from
        // wherever it was.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
