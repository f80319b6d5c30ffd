/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and sends two kinds of request to one listener. A
 * pull-down gesture asks for a refresh. Reaching the bottom while scrolling asks for more, and so
 * does an upward swipe on a list too short to scroll, if that is enabled. The isRefresh and
 * isLoadMore flags keep the two requests from overlapping, and the caller clears both with
 * setPullLoadMoreCompleted once its data arrives.
 */
package com.zalvolin.cdh.projectbase.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.zalvolin.cdh.projectbase.R;

/**
 * 描述：下拉刷新（SwipeRefreshLayout）加上滑到底部加载更多的RecyclerView
 *
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    // 数据不满一屏时，上拉也能加载更多
    private boolean lessDataLoadMore = false;
    /**
     * The Y of the last ACTION_DOWN, compared on ACTION_UP to measure an upward swipe.
     */
    private float mDownY;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pull_load_more_view, this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.plm_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.plm_recycler_view);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.plm_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while load-more is running, or with no listener set, only stops the
                // spinner.
                if (mPullLoadMoreListener != null && !isLoadMore) {
                    isRefresh = true;
                    mPullLoadMoreListener.onRefresh();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires on every downward scroll step at the end of the list; the flag check
                // in loadMore limits the listener to one call until completion.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDownY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && lessDataLoadMore
                        && mDownY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !mRecyclerView.canScrollVertically(-1) && !mRecyclerView.canScrollVertically(1)) {
                    // For example, down at y 800 and up at 750 with a slop of 24: the 50-pixel
                    // upward swipe passes, and the list cannot scroll either way, so it holds less
                    // than a screen.
                    loadMore();
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    private void loadMore() {
        // Skipped during a refresh or while an earlier load-more is unfinished.
        if (mPullLoadMoreListener != null && !isRefresh && !isLoadMore) {
            isLoadMore = true;
            mPullLoadMoreListener.onLoadMore();
        }
    }

    public void setLinearLayout() {
        // Nothing else sets a layout manager, and a RecyclerView shows no items without one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Keeping isRefresh in step means a refresh started from code also blocks load-more.
        isRefresh = refreshing;
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 列表不满一屏时不能滚动，允许上拉手势触发加载更多
     */
    public void setLessDataLoadMore() {
        lessDataLoadMore = true;
    }

    /**
     * 结束下拉刷新和加载更多
     */
    public void setPullLoadMoreCompleted() {
        isLoadMore = false;
        setRefreshing(false);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }
}
