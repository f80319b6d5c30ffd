/*
 * Takes an amount typed by the user and either transfers it to a friend or, when no friendId is
 * given, pays part of the loan named by borrowId. The wallet balance is fetched on setup, and each
 * text change compares the typed amount with it to set the button label. A press validates the
 * amount, routes to recharge if it exceeds the balance, and otherwise opens a PayPwdWindow whose
 * password leads to requestTransfer or requestRepayPart. Both requests post an EventBus message,
 * toast success and dismiss the dialog while leaving the host screen open.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.CommonUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.request.RepayMoneyRequest;
import com.zalvolin.cdh.qianbeile.friend.request.TransferMoneyRequest;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;

import org.greenrobot.eventbus.EventBus;

public class TransferMoneyWindow extends CommonDialog implements TextWatcher, View.OnClickListener {

    private EditText edMoney;
    /**
     * Read only in partial-repayment mode, so the caller must set it before the user confirms.
     */
    public String borrowId;
    private Button btnOK;
    /**
     * An empty or null value selects partial-repayment mode throughout: for the title and hint
     * here, and for the request chosen after the password.
     */
    private String friendId;
    /**
     * Stays 0.0 until the balance response's onNext sets it.
     */
    private double userMoney;

    public TransferMoneyWindow(Context context,String friendId) {
        super(context, R.layout.window_transfer_money, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.friendId = friendId;
    }

    @Override
    public void initDlgView() {

        edMoney = getView(R.id.edTransferMoney);
        btnOK = getView(R.id.btnOK);

        ViewUtil.setEditWithClearButton(edMoney, R.mipmap.hy_23);
        edMoney.addTextChangedListener(this);

        // without a friend the dialog is used for a partial repayment
        if(TextUtils.isEmpty(friendId)){
            setText(R.id.tvDlgTitle,"部分还款");
            edMoney.setHint("请输入还款金额");
        }

        getView(R.id.ivDlgClose).setOnClickListener(this);
        btnOK.setOnClickListener(this);

        loadUserMoney();
    }

    public void loadUserMoney() {
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
            @Override
            public void onStart() {

            }

            // No label is set here, so the button label changes only once the user edits the
            // amount.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(TotalMoneyInfo info) {
                userMoney = info.totalMoney;
                setText(R.id.tvUserMoney, "" + userMoney);
            }
        };
        MySubcriber subscriber = new MySubcriber(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(subscriber.req, subscriber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDlgClose:
                dismiss();
                break;
            case R.id.btnOK:
                // An empty field stops the handler here, before any parsing.
                if (ViewUtil.checkEditEmpty(edMoney, "请输入金额")) { return; }
                try {
                    // Input such as "12.5" parses; text that is not a number throws and lands in
                    // the catch, which toasts the same prompt used for an empty field.
                    double money = Double.parseDouble(edMoney.getText().toString());
                    // Zero and negative values are rejected, so "0" and "-5" only toast.
                    if(money <= 0){
                        ToastUtils.showShort("金额必须大于0");
                        break;
                    }
                    // The cast requires an Activity context; the keyboard closes before either the
                    // recharge screen or the number pad appears.
                    CommonUtil.closeKeyBoard((Activity) context, edMoney);
                    // This is a strict comparison: with a balance of 100, an amount of 100
                    // proceeds and 100.01 goes to recharge.
                    if(money > userMoney){
                        context.startActivity(new Intent(context, RechargeActivity.class));
                        dismiss();
                        break;
                    }
                    PayPwdWindow payPwdWindow = new PayPwdWindow(context, new PayPwdWindow.InputPwdCallback() {
                        @Override
                        public void onInputCompleted(String password) {
                            // The mode is checked again when the password arrives; money is the
                            // value parsed at the press, not any later edit.
                            if(!TextUtils.isEmpty(friendId)){
                                requestTransfer(money, password);
                            }else{
                                requestRepayPart(money, password);
                            }
                        }
                    });
                    payPwdWindow.showAtBottom();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("请输入金额");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Runs on every edit; empty or partial input such as "." throws and is ignored, which
            // leaves the previous label.
            double money = Double.parseDouble(edMoney.getText().toString());
            // With a balance of 50, typing 60 sets the recharge label and typing 40 sets the
            // confirm label.
            if(money > userMoney){
                btnOK.setText("余额不足，请先充值！");
            }else{
                btnOK.setText("确认转账");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the friend id, the amount and the password encrypted with the stored phone number in
     * front.
     */
    public void requestTransfer(double money,String pwd) {
        TransferMoneyRequest req = new TransferMoneyRequest();
        req.friendId = friendId;
        req.money = money;
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + pwd);
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // On success only the dialog closes; the host Activity keeps running.
                EventBus.getDefault().post(new MessageEvent(11,0,null));
                ToastUtils.showShort("转账成功");
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber subscriber = new MySubcriber(context, callback, req, true, "转账中");
        ApiInterface.transferMoney(req, subscriber);
    }

    /**
     * Sends borrowId with the typed amount as payMoney; this path is reached only with an empty
     * friendId, so borrowId must have been set.
     */
    public void requestRepayPart(double money,String pwd) {
        RepayMoneyRequest req = new RepayMoneyRequest();
        req.borrowId = borrowId;
        req.payMoney = money;
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + pwd);
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                EventBus.getDefault().post(new MessageEvent(11,0,null));
                ToastUtils.showShort("还款成功");
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // A failure toasts the message and keeps the dialog and the typed amount for
                // another try.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber subscriber = new MySubcriber(context, callback, req, true, "提交还款中");
        ApiInterface.repayPart(req, subscriber);
    }
}
