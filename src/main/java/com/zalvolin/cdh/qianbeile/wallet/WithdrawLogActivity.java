/*
 * Shows the withdrawal history in a pull-to-refresh list that loads more entries on demand. A pull
 * calls refreshData and reaching the end calls loadData. setupView installs a fresh list,
 * appendData adds a further page and stopRefreshAnim ends the loading indicator.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.adapter.WithdrawLogAdapter;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawLogInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.WithdrawLogPresenter;

import java.util.List;

/**
 * 描述：提现记录
 */

public class WithdrawLogActivity extends BasePActivity<WithdrawLogActivity, WithdrawLogPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    /**
     * Null until setupView runs, so appendData must not be called before it.
     */
    private WithdrawLogAdapter adapter;

    @Override
    protected WithdrawLogPresenter createPresenter() {
        return new WithdrawLogPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_log);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTopBar("提现记录");
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshView.setOnPullLoadMoreListener(this);
        // Turns the spinner on by hand, because the first load is not started by a pull gesture.
        refreshView.setRefreshing(true);
        mPresenter.refreshData();
    }

    public void setupView(List<WithdrawLogInfo> data) {
        // A new adapter replaces the old one, so a refresh drops any pages loaded earlier.
        adapter = new WithdrawLogAdapter(this, data);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    public void appendData(List<WithdrawLogInfo> data) {
        // Adds to the adapter's own list and then redraws every row.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadData();
    }

    public void stopRefreshAnim() {
        refreshView.setPullLoadMoreCompleted();
    }
}
