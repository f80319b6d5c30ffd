/*
 * Runs a form for borrowing money from a chosen friend, with amount, start and repay dates, rate
 * and purpose. Changes to the inputs feed calculate, which recomputes the total repayment shown,
 * while the presenter keeps the chosen purposeId and friendId and works out the actual amount.
 * Submitting runs check, then a fee confirmation dialog whose positive button calls the
 * presenter's checkMoney. moneyEnough and a passed certification open a payment password window,
 * and checkPayPwdSuccess hands the form values to realSubmit. The amount field holds one tenth of
 * the value used in calculations, so reads multiply it by 10 and the prefill divides by 10.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.CommonUtil;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.NewWebLoadActivity;
import com.zalvolin.cdh.qianbeile.friend.FriendListActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.ReApplyInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.BorrowMoneyPresenter;
import com.zalvolin.cdh.qianbeile.manager.ConfigManager;
import com.zalvolin.cdh.qianbeile.util.AlertDialogUtils;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;
import com.zmxy.ZMCertificationListener;

public class BorrowMoneyActivity extends BasePActivity<BorrowMoneyActivity, BorrowMoneyPresenter> implements TextWatcher, ZMCertificationListener {
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvChooseFriend)
    TextView tvChooseFriend;
    @BindView(R.id.tvRepayDate)
    TextView tvRepayDate;
    @BindView(R.id.tvRate)
    public TextView tvRate;
    @BindView(R.id.tvBorrowUse)
    TextView tvBorrowUse;
    @BindView(R.id.tvActualMoney)
    TextView tvActualMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.cbAgreeProtocol)
    CheckBox cbAgreeProtocol;
    @BindView(R.id.tvBorrowProtocol)
    TextView tvBorrowProtocol;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private AlertDialog sureDialog;
    @BindView(R.id.edBorrowMoney)
    public EditText edBorrowMoney;
    /**
     * Request code for the friend picker; onActivityResult acts only on a result carrying this
     * code together with RESULT_OK.
     */
    private static final int REQ_CHOOSE_FRIEND = 0x100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected BorrowMoneyPresenter createPresenter() {
        return new BorrowMoneyPresenter();
    }

    private void init() {
        initTopBar("找好友借款");
        // The dialog is built once here and reused by showSureDialog on every valid submit; no
        // negative listener is wired, and the positive button passes control to the presenter's
        // checkMoney.
        sureDialog = AlertDialogUtils.create(this, "提示", "补借条和我要借钱需要支付5元", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.checkMoney();
            }
        }, null, false, false);

        // The prefill from a ReApplyInfo runs before the text watcher is attached, so setting the
        // amount here does not trigger afterTextChanged or calculateActualMoney.
        ReApplyInfo data = (ReApplyInfo) getIntent().getSerializableExtra("data");
        if (data != null) {
            // The stored amount is divided by 10 and truncated to int, so a borrowMoney of 5005
            // shows as 500.
            edBorrowMoney.setText(((int) (data.borrowMoney / 10)) + "");
            // setRepayDate also runs calculate, which changes nothing while tvRate is still empty.
            setRepayDate(DateUtil.getTime(data.backTime, 2));
            setPurposeStr(data.purposeName);
            mPresenter.purposeId = data.purposeId;
            tvChooseFriend.setText(data.outUserName);
            mPresenter.friendId = data.friendId;
        }
        edBorrowMoney.addTextChangedListener(this);
        mPresenter.getFeeRate();
    }

    @OnClick({R.id.tvStartDate, R.id.tvRepayDate, R.id.tvRate, R.id.tvBorrowUse, R.id.tvChooseFriend, R.id.tvBorrowProtocol,
            R.id.btnSubmit})
    public void onViewClicked(View view) {
        //关闭输入法
        CommonUtil.closeKeyBoard(this);
        switch (view.getId()) {
            case R.id.tvChooseFriend:
                startActivityForResult(new Intent(this, FriendListActivity.class), REQ_CHOOSE_FRIEND);
                break;
            case R.id.tvRate:
                mPresenter.showRateDlg();
                break;
            case R.id.tvBorrowUse:
                mPresenter.showPurposeDlg();
                break;
            case R.id.tvStartDate:
            // Both date fields open the same picker, and the clicked view is passed along to it.
            case R.id.tvRepayDate:
                mPresenter.showDatePicker(view);
                break;
            case R.id.tvBorrowProtocol:
                // The web screen opens only from onHtmlLoaded, with the loaded HTML passed as
                // params_data.
                ConfigManager.loadHtmlBody(this, 3, new ConfigManager.LoadHtmlCallback() {
                    @Override
                    public void onHtmlLoaded(String html) {
                        Intent intent = new Intent(BorrowMoneyActivity.this, NewWebLoadActivity.class);
                        intent.putExtra("params_title", "借款协议");
                        intent.putExtra("params_data", html);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.btnSubmit:
                // Nothing is shown unless every check passes; the confirmation dialog then leads
                // on to checkMoney.
                if (check()) {
                    showSureDialog();
                }
                break;
        }
    }

    /**
     * Opens the payment password window; the same window also follows a passed certification in
     * onFinish.
     */
    public void moneyEnough() {
        showPwdDialog();
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing one message for it. Only
     * when all local checks pass is the answer taken from the presenter's check; otherwise the
     * result stays false.
     */
    private boolean check() {
        boolean result = false;
        if (!cbAgreeProtocol.isChecked()) {
            ToastUtils.showShort("请阅读并同意相关协议");
        } else if (ViewUtil.checkEditEmpty(edBorrowMoney, "请输入借款金额")) {
            //borrow money is empty
        } else if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
            ToastUtils.showShort("请选择借款日期");
        } else if (TextUtils.isEmpty(tvRepayDate.getText().toString())) {
            ToastUtils.showShort("请选择还款日期");
        } else if (DateUtil.parseDate(tvRepayDate.getText().toString(), "yyyy-MM-dd").getTime() - DateUtil.parseDate(tvStartDate.getText().toString(), "yyyy-MM-dd").getTime() < 0) {
            ToastUtils.showShort("借款日期不能大于还款日期");
        } else if (TextUtils.isEmpty(tvRate.getText().toString())) {
            ToastUtils.showShort("请选择利率");
        } else {
            result = mPresenter.check();
        }
        return result;
    }

    /**
     * Every setter that changes an input of the total reruns calculate, while setActualMoney and
     * setTotalMoney only display values.
     */
    public void setStartDate(String date) {
        tvStartDate.setText(date);
        calculate();
    }

    public void setRepayDate(String date) {
        tvRepayDate.setText(date);
        calculate();
    }

    public void setActualMoney(double money) {
        tvActualMoney.setText(money + "");
    }

    public void setTotalMoney(double money) {
        tvTotalMoney.setText(getString(R.string.total_repay_money, money));
    }

    public void setPurposeStr(String purposeStr) {
        tvBorrowUse.setText(purposeStr);
    }

    public void setRateStr(String rate) {
        tvRate.setText(rate);
        calculate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only when the edited text is the amount field's own Editable.
        if (s == edBorrowMoney.getText()) {
            // The total and the actual amount are both refreshed. The presenter gets the value
            // times 10, so typing 50 sends 500.0, and an empty field sends 0.
            calculate();
            // A lone decimal point is no amount yet.
            mPresenter.calculateActualMoney(s.toString().replace(".", "").length() == 0 ? 0 : Double.valueOf(s.toString()) * 10);
        }
    }

    /**
     * Needs a rate; without one, nothing is updated. With a rate and an amount, the total starts
     * as money (the amount times 10) and grows by simple interest over the whole days between the
     * dates. For example, amount 100, rate 12% and 30 days give 1000 × (1 + 12 × 30 / 365 / 100) ≈
     * 1009.86. Without both dates, the total equals money.
     */
    private void calculate() {
        double rate, money = 0, total = 0;
        long day;
        if (!TextUtils.isEmpty(tvRate.getText().toString())) {
            rate = Double.valueOf(tvRate.getText().toString().replace("%", ""));
            // Stripping points first makes an empty field or a lone point skip this block instead
            // of reaching Double.valueOf.
            if (!TextUtils.isEmpty(edBorrowMoney.getText().toString().replace(".", ""))) {
                money = Double.valueOf(edBorrowMoney.getText().toString()) * 10;
                total = money;
                if (!TextUtils.isEmpty(tvStartDate.getText().toString()) && !TextUtils.isEmpty(tvRepayDate.getText().toString())) {
                    long distance = DateUtil.parseDate(tvRepayDate.getText().toString(), "yyyy-MM-dd").getTime() - DateUtil.parseDate(tvStartDate.getText().toString(), "yyyy-MM-dd").getTime();
                    // Integer division keeps whole days only, dropping any remainder of a day. A
                    // repay date before the start gives a negative count and a total below money,
                    // which check rejects at submit.
                    day = distance / (1000 * 60 * 60 * 24);
                    Log.d("AAA", rate + " " + day);
                    total = money * (1 + 1.0 * rate * day / 365 / 100);
                    Log.d("AAA", total + "");
                }
                setTotalMoney(total);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the friend picker is used: its id goes to the presenter
        // and its name to the label.
        if (requestCode == REQ_CHOOSE_FRIEND && resultCode == RESULT_OK) {
            mPresenter.friendId = data.getStringExtra("id");
            tvChooseFriend.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Certification callback: only a pass that was not canceled continues, and the outcome is
     * logged in every case.
     */
    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        if (!isCanceled && isPassed) {
            ToastUtils.showShort("认证成功");
            // The Handler is created inside runOnUiThread so that it binds to the main looper; the
            // password window then opens 500 ms later.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPwdDialog();
                        }
                    }, 500);
                }
            });
        }
        Log.w("ceshi", "onFinish+++ isPassed = " + isPassed + ", error = " + errorCode);
    }

    public void zmxyCertify(String bizNO, String merchantID) {

    }

    /**
     * Converts the percent label to a fraction, so "12%" becomes 0.12. The amount text is passed
     * unscaled, unlike in calculate, which multiplies it by 10.
     */
    public void checkPayPwdSuccess() {
        //submit
        double rate = Double.valueOf(tvRate.getText().toString().replace("%", "")) / 100;
        mPresenter.realSubmit(edBorrowMoney.getText().toString(), rate, tvStartDate.getText().toString(), tvRepayDate.getText().toString());
    }

    /**
     * Each call builds a new window, and the entered password goes to checkPayPwd.
     */
    private void showPwdDialog() {
        new PayPwdWindow(this, new PayPwdWindow.InputPwdCallback() {
            @Override
            public void onInputCompleted(String password) {
                mPresenter.checkPayPwd(password);
            }
        }).showAtBottom();
    }

    private void showSureDialog() {
        sureDialog.show();
    }
}
