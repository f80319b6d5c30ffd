/*
 * Shows a paged list of system notices as the notice center's first tab. init only builds the list
 * and its listeners; the first page is requested on every onResume after paging is reopened, and
 * again on bus events of type 11. The public handle methods update the list, the loading view and
 * a progress dialog. firstLoading limits the dialog and the error state to the first load after
 * init, and loadCompleted ends that phase.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.widget.CustomLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadingView;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.ProgressStyle;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.XRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.adapter.SysNoticeAdapter;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.presenter.SysNoticePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysNoticeFragment extends BaseFragment<SysNoticeFragment, SysNoticePresenter> {

    private XRecyclerView recyclerView;
    private LoadingView loadingView;

    private SysNoticeAdapter sysNoticeAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Reset to true on each init and cleared by loadCompleted; while it is true, handleStart may
     * show the dialog and handleError shows the network error state.
     */
    private boolean firstLoading = true;

    private NoticeCenterFragment noticeCenterFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is captured in onCreate; it must be a NoticeCenterFragment, or the cast
        // throws.
        noticeCenterFragment = (NoticeCenterFragment) getParentFragment();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_notice;
    }

    @Override
    protected void init(View rootView) {
        firstLoading = true;
        initView();
        initListener();
    }

    private void initView() {
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        sysNoticeAdapter = new SysNoticeAdapter(activity);
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(sysNoticeAdapter);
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
    protected SysNoticePresenter createPresenter() {
        return new SysNoticePresenter();
    }

    public void handleStart() {
        // Index 0 is this fragment's tab in the notice center, and the parent starts at 0, so the
        // dialog shows on the first load while this tab is current.
        if (firstLoading &&
                noticeCenterFragment != null &&
                noticeCenterFragment.getCurrentPosition() == 0) {
            ProgressDialogUtil.showProgressDlg(activity, "加载中...");
        }
    }

    public void handleError() {
        // The load-more footer is ended on every error; after the first load, errors leave the
        // list and the loading state unchanged.
        recyclerView.loadMoreComplete();
        if (firstLoading) {
            loadingView.setState(LoadingView.STATE_CODE_NET_ERROR);
            ProgressDialogUtil.dismissProgressDlg();
        }
    }

    public void handleFirstResult(List<SysNoticeInfo> data) {
        recyclerView.loadMoreComplete();
        // A new first page reopens paging that an earlier page closed.
        recyclerView.setNoMore(false);
        if (data != null && data.size() > 0) {
            loadingView.setState(LoadingView.STATE_CODE_FINISH);
            sysNoticeAdapter.addResult(data);
            recyclerView.scrollToPosition(0);
            // Fewer than 10 items on the first page, for example 4, closes paging at once.
            if (data.size() < 10) {
                recyclerView.setNoMore(true, true);
            }
        } else {
            // Null or empty data still goes to the adapter before the empty state is shown.
            sysNoticeAdapter.addResult(data);
            loadingView.setState(LoadingView.STATE_CODE_EMPTY);
        }
    }

    public void handleMoreResult(List<SysNoticeInfo> data) {
        recyclerView.loadMoreComplete();
        // A null or empty later page closes paging; otherwise its items are appended.
        if (data == null || data.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            sysNoticeAdapter.addMoreResult(data);
        }
    }

    public void loadCompleted() {
        ProgressDialogUtil.dismissProgressDlg();
        firstLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging is reopened before reloading, so an end of list reached earlier does not block
        // load-more on the new data.
        recyclerView.setNoMore(false);
        presenter.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == 11) {
            // The presenter is checked for null before the refresh.
            if (presenter != null) {
                presenter.refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
