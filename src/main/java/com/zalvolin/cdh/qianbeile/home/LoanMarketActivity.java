/*
 * Shows a screen with a grid and a vertical list, both built from OtherSubjectInfo items that
 * LoanMarketPresenter hands back through setupGridView, setupRecyclerView and appenData. onCreate
 * binds the views, sets up the list and pull callback, then asks the presenter for the grid items
 * and a first fill of the list. Pulling up calls loadData, and appended rows land in the same
 * adapter list. A tap in either view passes the tapped item to the presenter's openDetail.
 */
package com.zalvolin.cdh.qianbeile.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadMoreScrollView;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.adapter.OtherSubjectGridAdapter;
import com.zalvolin.cdh.qianbeile.home.adapter.OtherSubjectRecycAdapter;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;
import com.zalvolin.cdh.qianbeile.home.presenter.LoanMarketPresenter;

import java.util.List;

/**
 * 贷款超市页面
 */

public class LoanMarketActivity extends BasePActivity<LoanMarketActivity, LoanMarketPresenter> implements LoadMoreScrollView.PullToRefreshCallback{

    /**
     * These three fields are assigned by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are null outside that window.
     */
    @BindView(R.id.gvData)
    MyGridView gvData;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.loadView)
    LoadMoreScrollView loadView;

    /**
     * Null until setupRecyclerView runs; appenData and the row click listener both read it, so
     * that call must come first or they throw NullPointerException.
     */
    private OtherSubjectRecycAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_market);
        // Must follow setContentView: the binding searches the window's decor view, and each
        // lookup is required, so binding earlier fails.
        ButterKnife.bind(this);
        // init runs before the presenter calls, so the list already has its layout manager and the
        // pull callback is registered before any data is handed back.
        init();
        mPresenter.loadMainSubject();
        mPresenter.refreshData();
    }

    @Override
    protected LoanMarketPresenter createPresenter() {
        return new LoanMarketPresenter();
    }

    private void init(){
        initTopBar("贷款超市");
        loadView.setPullToRefreshCallback(this);
        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    public void setupGridView(List<OtherSubjectInfo> data){
        gvData.setAdapter(new OtherSubjectGridAdapter(this, data));
        gvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the grid adapter's getItem returning the OtherSubjectInfo at
                // that position.
                mPresenter.openDetail((OtherSubjectInfo) parent.getItemAtPosition(position));
            }
        });
    }

    public void setupRecyclerView(List<OtherSubjectInfo> data){
        adapter = new OtherSubjectRecycAdapter(this, data);
        rvData.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter parent, View view, int position) {
                // Looks the item up in the adapter's current list at click time rather than in the
                // data argument, so rows added later by appenData map to the right item.
                mPresenter.openDetail(adapter.getmData().get(position));
            }
        });
    }

    public void appenData(List data){
        // Appends in place and redraws the whole list: 10 rows plus a batch of 5 gives 15 rows. An
        // empty batch changes nothing.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullUp() {
        // Called through the callback registered in init; it uses loadData, not the refreshData
        // call that onCreate makes for the first fill.
        mPresenter.loadData();
    }
}
