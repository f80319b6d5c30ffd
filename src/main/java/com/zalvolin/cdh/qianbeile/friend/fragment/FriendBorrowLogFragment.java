/*
 * Paged borrow log for one friend, with a summary line, driven by FriendIOULogPresenter. The first
 * build of the view and every type-11 event reload both the first page and the statistics;
 * pull-to-refresh reloads only the list, and scrolling to the end asks for the next page.
 * setupRecyclerView installs a fresh adapter and appenData adds rows to it, so setupRecyclerView
 * must run first. stopRefreshView ends the refresh or load-more indicator.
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
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.friend.presenter.FriendIOULogPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.IOULogAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友借贷日志
 */
public class FriendBorrowLogFragment extends BaseFragment<FriendBorrowLogFragment, FriendIOULogPresenter>
        implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;
    @BindView(R.id.tvBorrowStatistics)
    TextView tvBorrowStatistics;

    private IOULogAdapter adapter;

    /**
     * Id and type go into the arguments, which the system restores if it recreates the fragment.
     */
    public static FriendBorrowLogFragment getInstance(String id, int type){
       FriendBorrowLogFragment fragment = new FriendBorrowLogFragment();
       Bundle b = new Bundle();
       b.putString("id", id);
       b.putInt("type", type);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Type 11 reloads both the first page and the statistics; other types are ignored.
        if(event.type == 11) {
            presenter.refreshData();
            presenter.loadStatisticsData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_log;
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
    protected FriendIOULogPresenter createPresenter() {
        return new FriendIOULogPresenter();
    }

    public void setupRecyclerView(List<IOULogInfo> data) {
        // Replaces any previous adapter, so a refresh starts from the given list instead of adding
        // to the old one.
        adapter = new IOULogAdapter(activity, data, presenter.type);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    public void appenData(List<IOULogInfo> data) {
        // Adds to the adapter's own list; adapter stays null until setupRecyclerView runs, so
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
        presenter.loadData();
    }

    public void stopRefreshView(){
        refreshView.setPullLoadMoreCompleted();
    }

    public void setupStatisticsView(int count, double allBrrowMoney, double rewardMoney) {
        // Amounts are turned into strings with Double.toString, so 1500 shows as "1500.0", and
        // values of 10 million or more switch to exponent form such as "1.0E7".
        tvBorrowStatistics.setText(getString(R.string.friend_money_statistics, count,
                allBrrowMoney+"", rewardMoney+""));
    }
}
