/*
 * Paged transfer log for one friend, with outgoing and incoming totals, driven by
 * FriendTransferLogPresenter. The first build of the view and every type-11 event reload both the
 * first page and the totals; pull-to-refresh reloads only the list, and reaching the end loads the
 * next page. setupRecyclerView creates the adapter that appenData later adds to, so it must run
 * first. EventBus registration lasts from onCreate to onDestroy.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.adapter.FriendTransferAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendTransferInfo;
import com.zalvolin.cdh.qianbeile.friend.presenter.FriendTransferLogPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友转赠日志
 */
public class FriendTransferLogFragment extends BaseFragment<FriendTransferLogFragment, FriendTransferLogPresenter>
        implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;
    @BindView(R.id.tvOutMoney)
    TextView tvOutMoney;
    @BindView(R.id.tvInMoney)
    TextView tvInMoney;

    private FriendTransferAdapter adapter;

    /**
     * Only the friend id goes into the arguments; unlike the borrow log, there is no type.
     */
    public static FriendTransferLogFragment getInstance(String id) {
        FriendTransferLogFragment fragment = new FriendTransferLogFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 11 (e.g. after a transfer) reloads the list and the totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == 11) {
            presenter.refreshData();
            presenter.loadStatisticsData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_transfer_log;
    }

    @Override
    protected void init(View rootView) {
        refreshView.setLinearLayout();
        refreshView.setOnPullLoadMoreListener(this);
        // The spinner is shown before the first request; stopRefreshView is the call that ends it.
        refreshView.setRefreshing(true);
        presenter.refreshData();
        presenter.loadStatisticsData();
    }

    @Override
    protected FriendTransferLogPresenter createPresenter() {
        return new FriendTransferLogPresenter();
    }

    public void setupRecyclerView(List<FriendTransferInfo> data) {
        // Replaces any previous adapter, so a refresh shows only the given list.
        adapter = new FriendTransferAdapter(activity, data);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    public void appenData(List<FriendTransferInfo> data) {
        // Adds to the adapter's own list; adapter is null until setupRecyclerView has run, so
        // calling this first throws NullPointerException.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page through loadData, while refresh goes back to the start
        // through refreshData.
        presenter.loadData();
    }

    public void stopRefreshView(){
        refreshView.setPullLoadMoreCompleted();
    }

    public void setupStatisticsView(double outMoney, double inMoney) {
        // Both totals are turned into strings with Double.toString, so 20 shows as "20.0", and
        // values of 10 million or more appear in exponent form such as "1.0E7".
        tvOutMoney.setText(getString(R.string.transfer_out_money, outMoney+""));
        tvInMoney.setText(getString(R.string.transfer_in_money, inMoney+""));
    }
}
