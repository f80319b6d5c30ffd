/*
 * Lists the borrow records for a friend whose id comes from the fragment arguments, with
 * pull-to-refresh and load-more. init passes the id to BorrowMorePresenter, configures the list
 * and starts the first refresh. setupView builds a BorrowLendMoreAdapter in type 0, which masks
 * real names, and appendData grows its list. Gestures are forwarded to the presenter's refreshData
 * and loadData.
 */
package com.zalvolin.cdh.qianbeile.creditreport.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.adapter.BorrowLendMoreAdapter;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.creditreport.presenter.BorrowMorePresenter;

import java.util.List;

public class BorrowMoreFragment extends BaseFragment<BorrowMoreFragment, BorrowMorePresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;
    BorrowLendMoreAdapter adapter;

    /**
     * Arguments key whose value init hands to the presenter.
     */
    public static final String FRIEND_ID = "friendId";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_more;
    }

    @Override
    protected void init(View rootView) {
        // This expects an arguments bundle to have been set, and it must run before refreshData so
        // the request carries the id.
        presenter.friendId=getArguments().getString(FRIEND_ID);
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        refreshView.setOnPullLoadMoreListener(this);
        refreshView.setRefreshing(true);//第一次进入页面的时候显示加载进度条
        presenter.refreshData();
    }

    @Override
    protected BorrowMorePresenter createPresenter() {
        return new BorrowMorePresenter();
    }

    public void setupView(List<IOULogInfo> data) {
        // Type 0 makes the adapter mask each real name.
        adapter = new BorrowLendMoreAdapter(activity, data ,0);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    public void appendData(List<IOULogInfo> data) {
        adapter.getmData().addAll(data);
        // Rebinds all rows, not just the appended range.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ends the pull/load state. It does not call setRefreshing(false) as OverDueActivity
     * does.
     */
    public void stopRefreshAnim() {
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

}
