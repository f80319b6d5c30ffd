/*
 * Lists overdue loan notes with pull-to-refresh and paging driven by OverdueIOUPresenter, in the
 * same way as InvalidIOUActivity but without deletion. The presenter's type picks the title in
 * init and is passed to the adapter, so it must be set by the time init runs. refreshData runs on
 * creation, on a pull-down and on a MessageEvent of type 11, and loadData runs for each further
 * page.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.IOULogAdapter;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.OverdueIOUPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverdueIOUActivity extends BasePActivity<OverdueIOUActivity, OverdueIOUPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.refreshView) PullLoadMoreRecyclerView refreshView;

    private IOULogAdapter adapter;

    @Override
    protected OverdueIOUPresenter createPresenter() {
        return new OverdueIOUPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdue_iou);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        if(event.type == 11){
            mPresenter.refreshData();
        }
    }

    private void init(){
        // Type 6 gets one title, and every other type gets the second.
        if(mPresenter.type == 6){
            initTopBar("逾期未收回");
        }else{
            initTopBar("逾期未还清");
        }
        refreshView.setLinearLayout();
        refreshView.setOnPullLoadMoreListener(this);
        refreshView.setRefreshing(true);
        mPresenter.refreshData();
    }

    public void setupRecyclerView(List<IOULogInfo> data){
        // Each call creates a new adapter around the given list instead of adding to the old one.
        adapter = new IOULogAdapter(OverdueIOUActivity.this, data, mPresenter.type);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    /**
     * Requires setupRecyclerView to have created the adapter first.
     */
    public void appenData(List<IOULogInfo> data){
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

    public void stopRefreshView(){
        refreshView.setPullLoadMoreCompleted();
    }
}
