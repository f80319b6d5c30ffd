/*
 * Shows invalidated loan notes in a pull-to-refresh list whose pages InvalidIOUPresenter fetches.
 * Creation, a pull-down and a MessageEvent of type 11 all call refreshData, while scrolling to the
 * end calls loadData. The presenter answers through setupRecyclerView for a first page, appenData
 * for further pages, stopRefreshView and clearListData. The delete button asks for confirmation
 * before calling deleteAll. Registering with EventBus in onCreate is paired with unregistering in
 * onDestroy, so a destroyed screen stops receiving events.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.IOULogAdapter;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.InvalidIOUPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 已失效借条列表
 */

public class InvalidIOUActivity extends BasePActivity<InvalidIOUActivity, InvalidIOUPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.refreshView) PullLoadMoreRecyclerView refreshView;

    /**
     * Null until setupRecyclerView runs, so appenData and clearListData depend on a first page
     * having arrived.
     */
    private IOULogAdapter adapter;

    @Override
    protected InvalidIOUPresenter createPresenter() {
        return new InvalidIOUPresenter();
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
        // Events of any other type are ignored.
        if(event.type == 11){
            mPresenter.refreshData();
        }
    }

    private void init(){
        initTopBar("已失效");
        setRightImageButton(R.mipmap.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(InvalidIOUActivity.this)
                        .setTitle("是否确认全部清空")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteAll();
                            }
                        })
                        .show();
            }
        });
        refreshView.setLinearLayout();
        refreshView.setOnPullLoadMoreListener(this);
        // Shows the spinner for the first load, which starts on the next line.
        refreshView.setRefreshing(true);
        mPresenter.refreshData();
    }

    public void setupRecyclerView(List<IOULogInfo> data){
        // The adapter is given the fixed type 5 here, while OverdueIOUActivity passes its
        // presenter's type.
        adapter = new IOULogAdapter(InvalidIOUActivity.this, data, 5);
        refreshView.setAdapter(adapter);
        refreshView.setLessDataLoadMore();
    }

    public void appenData(List<IOULogInfo> data){
        // Appends in place to the list the adapter holds, then redraws the whole list.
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

    public void clearListData() {
        adapter.getmData().clear();
        adapter.notifyDataSetChanged();
    }
}
