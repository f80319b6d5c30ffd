/*
 * A RecyclerView that wraps the caller's adapter so that position 0 can hold a pull-to-refresh
 * header and the last position always holds a load-more footer. Touch moves at the top drive the
 * header's height, and a release past its threshold asks the listener to refresh. When scrolling
 * stops with the last data item in view, the listener is asked to load more. The isLoadingData and
 * isNoMore flags, together with the header state, decide when load-more may fire, and the caller
 * resets them with loadMoreComplete or setNoMore.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * 描述：带下拉刷新头部和加载更多底部的RecyclerView。
 * 头部只在允许下拉刷新时占第0项，底部总是最后一项。
 *
 */
public class XRecyclerView extends RecyclerView {

    /**
     * These extreme int values keep the header and footer apart from the wrapped adapter's own
     * view types, as long as that adapter never uses them.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    // 手指移动距离与头部拉开距离之比
    private static final float DRAG_RATE = 2;

    private ArrowRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means no reference Y is held; the next touch event supplies one.
     */
    private float mLastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Every data position shifts by one, so the whole list is rebound.
        pullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreProgressStyle(int style) {
        mFootView.setProgressStyle(style);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Ends a load-more, and a pull-to-refresh if one is running.
     */
    public void loadMoreComplete() {
        // A footer already showing no-more keeps that text; otherwise the footer goes back to
        // hidden.
        isLoadingData = false;
        if (!isNoMore) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            mRefreshHeader.refreshComplete();
        }
    }

    public void setNoMore(boolean noMore) {
        setNoMore(noMore, false);
    }

    /**
     * @param noMore     没有更多数据，不再加载更多
     * @param hideFooter 为true时不显示“没有更多”，用于第一页就不满一页的情况
     */
    public void setNoMore(boolean noMore, boolean hideFooter) {
        isLoadingData = false;
        isNoMore = noMore;
        // setNoMore(true, true) keeps isNoMore true, which blocks further load-more, while the
        // footer stays hidden.
        mFootView.setState(noMore && !hideFooter ? LoadingMoreFooter.STATE_NOMORE
                : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper, but all wrappers share the same header and footer views.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private int getHeaderCount() {
        return pullRefreshEnabled ? 1 : 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling stops. It is skipped with no listener, a load
        // in progress, no more data, or a header state ordered at or above STATE_REFRESHING.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || isNoMore
                || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // 最后一条数据已显示（底部之前的一项）
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                >= layoutManager.getItemCount() - 2) {
            // With the header, 10 data items give 12 positions, so once position 10 (the last data
            // item) is visible, 10 >= 12 - 2 holds. Layout managers that aren't a
            // LinearLayoutManager never start a load.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ACTION_DOWN does not always reach this method, so whichever event comes first sets the
        // reference.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With DRAG_RATE at 2, a 100-pixel finger move opens the header by 50 pixels.
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (isPullable()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // 正在拉开头部，列表不滚动
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the reference makes the next gesture start from its own first event.
                mLastY = -1;
                // isPullable has already checked mLoadingListener for null before onRefresh is
                // called.
                if (isPullable() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 头部已显示在列表中，即列表在最顶部
     */
    private boolean isPullable() {
        return pullRefreshEnabled && mLoadingListener != null && mRefreshHeader.getParent() != null;
    }

    /**
     * 在原adapter前后加上头部和底部，并把原adapter的变化转发出来
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Passes changes from the wrapped adapter on to this one, shifting positions past the
            // header.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With the header on, a change at wrapped position 3 is reported at position
                    // 4.
                    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are reported as a full change rather than as shifted moves.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // 10 items with the header give 12; with no header and no items, the footer alone
            // gives 1.
            return getHeaderCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The header is checked first and then the footer; every other position maps back by
            // subtracting the header count.
            if (position < getHeaderCount()) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - getHeaderCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Goes through the payload version with an empty list, so both bind paths reach the
            // wrapped adapter the same way.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int type = getItemViewType(position);
            // The header and footer manage their own views, so nothing is bound for them.
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER) {
                adapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(android.view.View itemView) {
            super(itemView);
            // Only one header view and one footer view exist, so their holders are kept out of
            // recycling instead of being pooled and reused.
            setIsRecyclable(false);
        }
    }
}
