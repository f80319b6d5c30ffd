/*
 * Wallet screen that shows the balance, borrow totals and counts, and a paged bill list, and sends
 * taps to the other wallet screens. Every onStart asks the presenter to reload wallet data and
 * refresh the list, so coming back from the recharge, withdraw or bank screens shows fresh values.
 * The public update and setup methods fill the views. onPullUp asks for more bills, and appenData
 * adds them to the adapter that setupAdapter created.
 */
package com.zalvolin.cdh.qianbeile.wallet.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadMoreScrollView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.wallet.MoneyTodoLogActivity;
import com.zalvolin.cdh.qianbeile.wallet.MyBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.WithdrawActivity;
import com.zalvolin.cdh.qianbeile.wallet.adapter.BillListAdapter;
import com.zalvolin.cdh.qianbeile.wallet.bean.BillInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.WalletPresenter;

import java.util.List;

public class WalletFragment extends BaseFragment<WalletFragment, WalletPresenter> implements LoadMoreScrollView.PullToRefreshCallback {


    /**
     * ButterKnife fills these fields by view id, so they must not be private.
     */
    @BindView(R.id.tvUserMoney)
    TextView tvUserMoney;
    @BindView(R.id.tvIOUCount)
    TextView tvIOUCount;
    @BindView(R.id.rlIOUCenter)
    RelativeLayout rlIOUCenter;
    @BindView(R.id.tvBankCount)
    TextView tvBankCount;
    @BindView(R.id.rlMyBank)
    RelativeLayout rlMyBank;
    @BindView(R.id.tvBorrowInMoney)
    TextView tvBorrowInMoney;
    @BindView(R.id.tvBorrowInCount)
    TextView tvBorrowInCount;
    @BindView(R.id.llMyIn)
    LinearLayout llMyIn;
    @BindView(R.id.tvBorrowOutMoney)
    TextView tvBorrowOutMoney;
    @BindView(R.id.tvBorrowOutCount)
    TextView tvBorrowOutCount;
    @BindView(R.id.llMyOut)
    LinearLayout llMyOut;
    @BindView(R.id.llMoneyTodoLog)
    LinearLayout llMoneyTodoLog;
    @BindView(R.id.llToRecharge)
    LinearLayout llToRecharge;
    @BindView(R.id.llToWithdraw)
    LinearLayout llToWithdraw;
    @BindView(R.id.loadView)
    LoadMoreScrollView loadView;
    @BindView(R.id.rvData)
    RecyclerView rvData;

    private BillListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void init(View rootView) {
        // Registers this fragment so that a pull-up on the scroll view reaches onPullUp.
        loadView.setPullToRefreshCallback(this);
        rvData.setLayoutManager(new FullyLinearLayoutManager(activity));
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not just the first, so both requests repeat each time the fragment
        // becomes visible again.
        presenter.loadWalletData();
        presenter.refreshData();
    }

    public void updateMoney(double userMoney) {
        // The double is added as it is, so 5.0 shows as "¥5.0".
        tvUserMoney.setText("¥" + userMoney);
    }

    /**
     * 更新借贷数据
     */
    public void setupBorrowView(HomeBorrowInfo info) {
        tvBorrowOutMoney.setText("" + info.borrowOutMoney);
        tvBorrowOutCount.setText("" + info.borrowOutCount);
        tvBorrowInMoney.setText("" + info.borrowInMoney);
        tvBorrowInCount.setText("" + info.borrowInCount);
    }

    /**
     * 更新我的借据和我的银行卡数量
     */
    public void updateCount(int iouCount, int bankCount) {
        tvIOUCount.setText("" + iouCount);
        tvBankCount.setText("" + bankCount);
    }

    @OnClick({R.id.rlIOUCenter, R.id.rlMyBank, R.id.llMyIn, R.id.llMyOut, R.id.llToRecharge, R.id.llToWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlIOUCenter:
                startActivity(new Intent(activity, IOUCenterActivity.class));
                break;
            case R.id.rlMyBank:
                startActivity(new Intent(activity, MyBankActivity.class));
                break;
            // The braces keep the local Intent inside this case; the break after the block still
            // ends the case.
            case R.id.llMyIn: {
                Intent in = new Intent(activity, MoneyTodoLogActivity.class);
                in.putExtra("type", 1);
                // total is the text currently on screen, so before setupBorrowView runs it holds
                // whatever the layout shows.
                in.putExtra("total", tvBorrowInMoney.getText().toString());
                startActivity(in);
            }

            break;
            case R.id.llMyOut: {
                Intent out = new Intent(activity, MoneyTodoLogActivity.class);
                // Sends the same extras as the in case, but with type 2 and the out amount text.
                out.putExtra("type", 2);
                out.putExtra("total", tvBorrowOutMoney.getText().toString());
                startActivity(out);
            }
            break;
            case R.id.llToRecharge:
                startActivity(new Intent(activity, RechargeActivity.class));
                break;
            case R.id.llToWithdraw:
                startActivity(new Intent(activity, WithdrawActivity.class));
                break;
        }
    }

    @Override
    public void onPullUp() {
        // A pull-up asks the presenter for more bills through loadData.
        presenter.loadData();
    }

    public void setupAdapter(List<BillInfo> data) {
        // Each call replaces the adapter, so any earlier rows not in data are dropped from the
        // list.
        adapter = new BillListAdapter(activity, data);
        rvData.setAdapter(adapter);
    }

    public void appenData(List<BillInfo> data) {
        // setupAdapter must run first or adapter is null. The rows are added to the adapter's own
        // list and the whole list is redrawn.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }
}
