/*
 * Shows the user's bank cards and an entry for adding one. The list loads once in init and again
 * whenever an EventBus MessageEvent of type 11 arrives, so other screens can ask for a refresh;
 * registration in onCreate is paired with unregistration in onDestroy. setupView builds the
 * adapter with the intent's pick flag and hides the add entry once two or more cards exist.
 * Tapping add opens card entry only for a verified user and otherwise opens real-name
 * authentication.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;
import com.zalvolin.cdh.qianbeile.wallet.adapter.MyBankListAdapter;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.MyBankPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankActivity extends BasePActivity<MyBankActivity, MyBankPresenter> {

    @BindView(R.id.rvData)
    RecyclerView rvData;

    @BindView(R.id.tvAddBank)
    public TextView tvAddBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        // Registering after ButterKnife.bind means an incoming event finds the views already
        // bound.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread lets the refresh and the view updates it leads to run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events of any other type are ignored.
        if (event.type == 11) mPresenter.loadMyBankList();
    }

    @Override
    protected MyBankPresenter createPresenter() {
        return new MyBankPresenter();
    }

    private void init() {
        initTopBar("我的银行卡");

        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        rvData.setItemAnimator(new DefaultItemAnimator());
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mPresenter.loadMyBankList();
    }

    public void setupView(List<BankCardInfo> data) {
        // The pick extra defaults to false when the caller does not set it.
        rvData.setAdapter(new MyBankListAdapter(this, data, getIntent().getBooleanExtra("pick", false)));
        // With two cards the add entry is hidden; with zero or one it is shown again, so deleting
        // a card brings it back after a reload.
        if (data.size() >= 2) {
            tvAddBank.setVisibility(View.GONE);
        } else {
            tvAddBank.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvAddBank)
    public void onViewClicked() {
        UserInfo userInfo = UserInfoManager.userInfo;
        // If no user info is loaded, the tap does nothing.
        if (userInfo != null) {
            // Status 3 is the one ConstantsUtils labels 已认证; every other code goes to
            // RealAuthActivity.
            if (userInfo.authStatus == 3) {
                startActivity(new Intent(this, InputBankNoActivity.class));
            } else {
                Intent auth = new Intent(this, RealAuthActivity.class);
                // The current status, for example 2 for an audit in progress, is passed under the
                // key status.
                auth.putExtra("status", userInfo == null ? 0 : userInfo.authStatus);
                startActivity(auth);
            }
        }
    }
}
