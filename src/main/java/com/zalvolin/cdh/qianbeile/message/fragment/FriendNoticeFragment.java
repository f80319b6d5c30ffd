/*
 * Shows a paged list of friend notices as the notice center's third tab. init gets the parent
 * notice center, builds the list and loading view, attaches load-more and retry listeners, and
 * requests the first page from the presenter. The public handle methods then update the list, the
 * loading view and a progress dialog for each load stage. firstLoading decides whether the dialog
 * and the error state apply, and loadCompleted ends that first-load phase.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.widget.CustomLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadingView;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.ProgressStyle;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.XRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.adapter.FriendNoticeAdapter;
import com.zalvolin.cdh.qianbeile.message.bean.FriendNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.presenter.FriendNoticePresenter;

import java.util.List;

public class FriendNoticeFragment extends BaseFragment<FriendNoticeFragment, FriendNoticePresenter> {

    private XRecyclerView recyclerView;
    private LoadingView loadingView;

    private FriendNoticeAdapter friendNoticeAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * True until loadCompleted runs; while it is true, handleStart may show the dialog and
     * handleError shows the network error state.
     */
    private boolean firstLoading = true;

    private NoticeCenterFragment noticeCenterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_notice;
    }

    @Override
    protected void init(View rootView) {
        // The parent must be a NoticeCenterFragment, or this cast throws; the parent's current tab
        // decides whether handleStart shows a dialog.
        noticeCenterFragment = (NoticeCenterFragment) getParentFragment();
        firstLoading = true;
        initView();
        initListener();
        // Runs after initView and initListener, so results have an adapter and loading view to
        // update.
        presenter.refreshData();
    }

    private void initView() {
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        friendNoticeAdapter = new FriendNoticeAdapter(activity);
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(friendNoticeAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListener() {
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.SemiCircleSpin);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refreshData();
            }

            @Override
            public void onLoadMore() {
                presenter.loadData();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                presenter.refreshData();
            }
        });
    }

    @Override
    protected FriendNoticePresenter createPresenter() {
        return new FriendNoticePresenter();
    }

    public void handleStart() {
        // Index 2 is this fragment's position in the notice center's tab list, so the dialog shows
        // only when this tab is current; later loads show none.
        if (firstLoading &&
                noticeCenterFragment != null &&
                noticeCenterFragment.getCurrentPosition() == 2) {
            ProgressDialogUtil.showProgressDlg(activity, "加载中...");
        }
    }

    public void handleError() {
        // The load-more footer is ended on every error, and the list keeps its current items.
        recyclerView.loadMoreComplete();
        if (firstLoading) {
            loadingView.setState(LoadingView.STATE_CODE_NET_ERROR);
            ProgressDialogUtil.dismissProgressDlg();
        }
    }

    public void handleFirstResult(List<FriendNoticeInfo> data) {
        recyclerView.loadMoreComplete();
        // A new first page reopens paging that an earlier page closed.
        recyclerView.setNoMore(false);
        if (data != null && data.size() > 0) {
            loadingView.setState(LoadingView.STATE_CODE_FINISH);
            friendNoticeAdapter.addResult(data);
            recyclerView.scrollToPosition(0);
            // A first page of fewer than 10 items, for example 7, means there is nothing more to
            // load, so paging is closed right away.
            if (data.size() < 10) {
                recyclerView.setNoMore(true, true);
            }
        } else {
            // Null or empty data still goes to the adapter before the empty state is shown.
            friendNoticeAdapter.addResult(data);
            loadingView.setState(LoadingView.STATE_CODE_EMPTY);
        }
    }

    public void handleMoreResult(List<FriendNoticeInfo> data) {
        recyclerView.loadMoreComplete();
        // An empty or null later page closes paging; a non-empty one is appended.
        if (data == null || data.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            friendNoticeAdapter.addMoreResult(data);
        }
    }

    public void loadCompleted() {
        // Once firstLoading is cleared, later starts and errors no longer show the dialog or the
        // error state.
        ProgressDialogUtil.dismissProgressDlg();
        firstLoading = false;
    }
}
