/*
 * Lists IOUApplicantInfo entries in a paged list, with a loading view for empty and error states
 * and a notice button in the title bar. The presenter made by createPresenter is asked for
 * refreshData on start, on retry or on a type 11 event, and for loadData on load-more. Results
 * come back through the public handle methods and loadCompleted. The firstLoading flag, cleared by
 * loadCompleted, limits the progress dialog and the error view to the first load. EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.widget.CustomLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadingView;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.ProgressStyle;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.XRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.FriendOutAdapter;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.FriendOutPresenter;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.message.NoticeCenterActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendOutListActivity extends BasePActivity<FriendOutListActivity, FriendOutPresenter> {
    private boolean firstLoading = true;
    private FriendOutAdapter friendOutAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LoadingView loadingView;
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_out_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the notice count is refreshed on return from
        // other screens.
        NoticeManager.getNoticeCount(this, titleBar.btnTopRight2);
    }

    private void init() {
        initTopBar("借款给好友");
        setRightImageButton(R.mipmap.notice_nor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendOutListActivity.this, NoticeCenterActivity.class));
            }
        });
        initView();
        initListener();
        mPresenter.refreshData();
    }

    private void initView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        // Pull refresh is off, so refreshes come from init, retry and events rather than from a
        // pull gesture.
        recyclerView.setPullRefreshEnabled(false);
        friendOutAdapter = new FriendOutAdapter(this);
        linearLayoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(friendOutAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListener() {
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.SemiCircleSpin);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadData();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                mPresenter.refreshData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 11 triggers a reload, and other MessageEvent types are ignored.
        // ThreadMode.MAIN delivers the event on the main thread, so it can touch views.
        if (event.type == 11) {
            //刷新列表
            mPresenter.refreshData();
        }
    }

    public void handleStart() {
        // Later loads show no progress dialog, because loadCompleted clears the flag.
        if (firstLoading) {
            ProgressDialogUtil.showProgressDlg(this, "加载中...");
        }
    }

    public void handleError() {
        recyclerView.loadMoreComplete();
        // After the first load, an error only stops the load-more footer and leaves the list as it
        // was.
        if (firstLoading) {
            loadingView.setState(LoadingView.STATE_CODE_NET_ERROR);
            ProgressDialogUtil.dismissProgressDlg();
        }
    }

    public void handleFirstResult(List<IOUApplicantInfo> data) {
        recyclerView.loadMoreComplete();
        // A new first page reopens paging that an earlier page closed.
        recyclerView.setNoMore(false);
        if (data != null && data.size() > 0) {
            loadingView.setState(LoadingView.STATE_CODE_FINISH);
            friendOutAdapter.addResult(data);
            recyclerView.scrollToPosition(0);
            // Pages hold up to 10 items. A first page of 7 closes paging at once, while exactly 10
            // leaves it open until an empty next page arrives.
            if (data.size() < 10) {
                recyclerView.setNoMore(true, true);
            }
        } else {
            loadingView.setState(LoadingView.STATE_CODE_EMPTY);
        }
    }

    public void handleMoreResult(List<IOUApplicantInfo> data) {
        recyclerView.loadMoreComplete();
        // An empty or null page ends paging and adds nothing.
        if (data == null || data.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            friendOutAdapter.addMoreResult(data);
        }
    }

    /**
     * Dismisses the dialog even after the first load, when none was shown, and ends first-load
     * behaviour for good, since nothing sets the flag back to true.
     */
    public void loadCompleted() {
        ProgressDialogUtil.dismissProgressDlg();
        firstLoading = false;
    }

    @Override
    protected FriendOutPresenter createPresenter() {
        return new FriendOutPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
