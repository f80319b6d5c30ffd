/*
 * Shows a pull-to-refresh, load-more list of IOU records for one friend, whose id arrives as an
 * intent extra set by launch. onCreate binds the views and stores the id on the presenter. Then
 * init sets up the list and starts the first refresh. setupView builds a fresh adapter from a
 * first batch, and appendData adds later batches to that same adapter. stopRefreshAnim and
 * handleError end both loading indicators. Pull and load-more gestures are forwarded to the
 * presenter's refreshData and loadData.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.adapter.OverDueMoreAdapter;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.creditreport.presenter.OverDuePresenter;

import java.util.List;

/**
 * 逾期记录
 */
public class OverDueActivity extends BasePActivity<OverDueActivity, OverDuePresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Intent extra key written by launch and read back in onCreate.
     */
    public static final String FRIEND_ID = "friendId";
    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;
    OverDueMoreAdapter adapter;
    private Unbinder mUnbinder;

    /**
     * Needs no activity instance: only the friend id travels, as a string extra under FRIEND_ID.
     */
    public static void launch(Context context, String friendId) {
        Intent intent = new Intent(context, OverDueActivity.class);
        intent.putExtra(OverDueActivity.FRIEND_ID, friendId);
        context.startActivity(intent);
    }

    @Override
    protected OverDuePresenter createPresenter() {
        return new OverDuePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdue);
        mUnbinder = ButterKnife.bind(this);
        // This runs before init, so the first refreshData call already sees the friend id. A
        // missing extra leaves it null.
        mPresenter.friendId = getIntent().getStringExtra(FRIEND_ID);
        init();
    }

    private void init() {
        initTopBar("逾期记录");
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshView.setOnPullLoadMoreListener(this);
        refreshView.setRefreshing(true);//第一次进入页面的时候显示加载进度条
        mPresenter.refreshData();
    }

    public void handleStart() {
    }

    public void handleError() {
        refreshView.setPullLoadMoreCompleted();
        refreshView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound refreshView, so no callback may touch the list after this.
        mUnbinder.unbind();
    }

    /**
     * Each call replaces the adapter and its list. A pull-to-refresh therefore starts the list
     * over rather than merging rows.
     */
    public void setupView(List<IOULogInfo> data) {
        Log.i("cfr","data:"+data);
        adapter = new OverDueMoreAdapter(this, data);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    /**
     * This relies on setupView having already created the adapter. The batch is added to the
     * adapter's own list in place, and every row is then rebound.
     */
    public void appendData(List<IOULogInfo> data) {
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();

    }

    public void stopRefreshAnim() {
        refreshView.setPullLoadMoreCompleted();
        refreshView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadData();
    }

}
