/*
 * Shows the recharge screen: a two-column grid of preset amounts, an editable amount field and the
 * chosen payment method, with Alipay shown at first. setupRechargeMoney and setupPayType are
 * public so that amounts and a picked method can be pushed into the view. Clicks on the pay-type
 * row and the recharge button are handed to the presenter. init has to run after ButterKnife.bind
 * because it touches the bound views.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyGridLayoutManager;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.adapter.MoneyGridAdapter;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.RechargePresenter;

import java.util.List;

/**
 * 描述：充值
 */

public class RechargeActivity extends BasePActivity<RechargeActivity, RechargePresenter> {

    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.edCustomMoney)
    EditText edCustomMoney;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.tvPayAccount)
    public TextView tvPayAccount;
    @BindView(R.id.llPickPayType)
    LinearLayout llPickPayType;
    @BindView(R.id.btnRecharge)
    Button btnRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    private void init() {
        initTopBar("充值");

        rvData.setLayoutManager(new FullyGridLayoutManager(this, 2));

        mPresenter.getMoneyList();

        // The default method is built locally with an empty cardNo, so the account line starts out
        // blank.
        BankCardInfo ali = new BankCardInfo();
        ali.cardType = "ali";
        ali.bankName = "支付宝";
        ali.cardNo = "";
        setupPayType(ali);

        mPresenter.payType = 1;
    }

    /**
     * Builds a new adapter on every call, so a later list replaces the grid instead of adding to
     * it. Tapping a preset copies its Double text into the amount field, so 50 becomes "50.0".
     */
    public void setupRechargeMoney(List<Double> data) {

        final MoneyGridAdapter adapter = new MoneyGridAdapter(this, data);
        rvData.setAdapter(adapter);

        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter parent, View view, int position) {
                edCustomMoney.setText("" + adapter.getmData().get(position));
            }
        });
    }


    /**
     * The types "ali" and "wx" use bundled icons, and any other type loads its logo from imgUrl.
     * The name and account lines are set in every case.
     */
    public void setupPayType(BankCardInfo info) {
        if ("ali".equals(info.cardType)) {
            ivPayLogo.setImageResource(R.mipmap.cz_03);
        } else if ("wx".equals(info.cardType)) {
            ivPayLogo.setImageResource(R.mipmap.cz_05);
        } else {
            setImageByURL(R.id.ivPayLogo, info.imgUrl);
        }
        tvPayName.setText(info.bankName);
        tvPayAccount.setText(info.cardNo);
    }


    @OnClick({R.id.llPickPayType, R.id.btnRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llPickPayType:
                mPresenter.pickPayType();
                break;
            case R.id.btnRecharge:
                // recharge is called only when checkEditEmpty returns false. It receives the raw
                // field text without parsing it.
                if (!ViewUtil.checkEditEmpty(edCustomMoney, "请输入充值金额")) {
                    mPresenter.recharge(edCustomMoney.getText().toString());
                }
                break;
        }
    }
}
