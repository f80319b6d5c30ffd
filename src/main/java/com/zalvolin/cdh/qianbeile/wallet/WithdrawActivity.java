/*
 * Runs the withdrawal screen. It shows balance figures, lets the user pick a bank card from
 * MyBankActivity and previews the fee and net amount while the user types. Each edit of the amount
 * field passes the text to the presenter's calculateMoney, and an empty field resets both figures
 * to zero through setCalcMoney. A withdrawal is sent only after a card is chosen and the amount
 * field is not empty, and it passes the amount text and the card's id.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawStatisticsInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.WithdrawPresenter;

/**
 * 描述：提现
 */

public class WithdrawActivity extends BasePActivity<WithdrawActivity, WithdrawPresenter> implements TextWatcher {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivWithdrawLog)
    ImageView ivWithdrawLog;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvFrozenMoney)
    TextView tvFrozenMoney;
    @BindView(R.id.tvFeeRate)
    TextView tvFeeRate;
    @BindView(R.id.ivBankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNo)
    TextView tvBankNo;
    @BindView(R.id.llPickBank)
    LinearLayout llPickBank;
    @BindView(R.id.edCustomMoney)
    EditText edCustomMoney;
    @BindView(R.id.tvChargeFee)
    TextView tvChargeFee;
    @BindView(R.id.tvActualMoney)
    TextView tvActualMoney;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;

    /**
     * The card chosen for withdrawal. It stays null until a pick result arrives, and the withdraw
     * click refuses to go on while it is null.
     */
    private BankCardInfo cardInfo;

    /**
     * Request code that matches MyBankActivity's result to onActivityResult.
     */
    public static final int REQ_PICK_BANK = 0x102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // The text watcher is attached only after bind, because edCustomMoney is unset before
        // that.
        mPresenter.loadStatisticsData();
        edCustomMoney.addTextChangedListener(this);
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    /**
     * Each figure is shown as the text of the bean's value, and the fee rate is followed by a
     * percent sign.
     */
    public void setupStatisticsView(WithdrawStatisticsInfo info) {
        tvTotalMoney.setText(info.totalMoney + "");
        tvFrozenMoney.setText(info.frozenMoney + "");
        tvFeeRate.setText("手续费率：" + info.counterFeeRate + "%");
    }

    /**
     * actualMoney is formatted into withdraw_actual_money; 0.0 shows as "0.0".
     */
    public void setCalcMoney(double feeMoney, double actualMoney) {
        // The fee is shown as a plain double, so 2.5 becomes "2.5".
        tvChargeFee.setText(feeMoney + "");
        tvActualMoney.setText(getString(R.string.withdraw_actual_money, actualMoney + ""));
    }

    /**
     * A null card clears cardInfo but leaves the old logo, name and number on screen. A later
     * withdraw click then asks for a card again.
     */
    public void setupBankCard(BankCardInfo info) {
        cardInfo = info;
        if (info != null) {
            setImageByURL(R.id.ivBankLogo, info.imgUrl);
            tvBankName.setText(info.bankName);
            tvBankNo.setText(info.cardNo);
        }
    }


    @OnClick({R.id.ivBack, R.id.ivWithdrawLog, R.id.llPickBank, R.id.btnWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivWithdrawLog:
                startActivity(new Intent(this, WithdrawLogActivity.class));
                break;
            case R.id.llPickBank:
                // Starts MyBankActivity with "pick" set to true and waits for its result under
                // REQ_PICK_BANK.
                Intent it = new Intent(this, MyBankActivity.class);
                it.putExtra("pick", true);
                startActivityForResult(it, REQ_PICK_BANK);
                break;
            case R.id.btnWithdraw:
                if (cardInfo == null)
                    ToastUtils.showShort("请选择银行卡");
                else {
                    if (!ViewUtil.checkEditEmpty(edCustomMoney, "请输入提现金额"))
                        mPresenter.withdraw(edCustomMoney.getText().toString(), cardInfo.cardId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result under this request code is used. Its "data" extra is cast to
        // BankCardInfo and becomes the selected card.
        if (requestCode == REQ_PICK_BANK && resultCode == RESULT_OK) {
            setupBankCard((BankCardInfo) data.getSerializableExtra("data"));
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s, which holds the same text after an edit. Any non-empty
        // text, even one that is not a number, goes to the presenter unparsed.
        String txt = edCustomMoney.getText().toString();
        if (!TextUtils.isEmpty(txt)) {
            mPresenter.calculateMoney(txt);
        } else {
            // The float zeros widen to 0.0, so the fee shows "0.0" and the net line is formatted
            // from "0.0".
            setCalcMoney(0f, 0f);
        }
    }
}
