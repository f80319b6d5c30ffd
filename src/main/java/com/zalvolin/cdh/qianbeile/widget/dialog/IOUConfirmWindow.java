/*
 * Shows a confirmation sheet for agreeing to a borrow request. The caller fills the public fields,
 * and the dialog then shows the amount and user, fetches the wallet balance and labels its button
 * either as recharge or as borrow now. A press opens the recharge screen when the amount exceeds
 * the balance. Otherwise it opens a PayPwdWindow, whose six-digit entry triggers requestAgree. On
 * success it posts an EventBus message, opens BorrowResultActivity with the loan details and
 * finishes the host Activity.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowResultActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAgreeRequest;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;

import org.greenrobot.eventbus.EventBus;

public class IOUConfirmWindow extends CommonDialog implements View.OnClickListener {

    /**
     * These public fields are read in initDlgView and again on requestAgree's success path, so
     * they must be set before initDlgView runs; createDate and backDate are millisecond
     * timestamps.
     */
    public long createDate,backDate;
    public String borrowId,userName;
    public double borrowMoney,rewardMoney;
    private Button btnOK;
    /**
     * Holds the balance from loadUserMoney and stays 0.0 until onNext sets it, so until then any
     * positive borrowMoney counts as more than the balance.
     */
    private double userMoney;

    public IOUConfirmWindow(Context context) {
        super(context, R.layout.window_iou_confirm, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {

        btnOK = getView(R.id.btnOK);

        // The double prints with Java's default formatting, so 500 shows as ¥500.0.
        setText(R.id.tvBorrowMoney, "¥" + borrowMoney);
        setText(R.id.tvBorrowUser, context.getString(R.string.borrow_user, userName));

        getView(R.id.ivDlgClose).setOnClickListener(this);
        btnOK.setOnClickListener(this);

        loadUserMoney();
    }

    /**
     * Requests the balance with an empty BaseRequest; onNext stores and shows it, and onCompleted
     * sets the button label from the same comparison onClick makes.
     */
    public void loadUserMoney() {
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // The label matches what a press will do: for borrowMoney 500 and balance 300 it
                // asks for a recharge.
                if (borrowMoney > userMoney) {
                    btnOK.setText("余额不足，请先充值！");
                } else {
                    btnOK.setText("立即借款");
                }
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
                // This is a strict comparison, so a balance of 500 covers borrowMoney 500; only a
                // larger amount goes to recharge.
                if (borrowMoney > userMoney) {
                    context.startActivity(new Intent(context, RechargeActivity.class));
                    dismiss();
                    break;
                }
                // Each press builds a new pad whose password starts empty; its callback fires only
                // after the sixth digit, once the pad has dismissed itself.
                PayPwdWindow payPwdWindow = new PayPwdWindow(context, new PayPwdWindow.InputPwdCallback() {
                    @Override
                    public void onInputCompleted(String password) {
                        requestAgree(password);
                    }
                });
                payPwdWindow.showAtBottom();
                break;
        }
    }

    /**
     * Sends the borrow id and the payment password encrypted with the stored phone number in
     * front; UserInfoManager.userInfo must already be set for the phone to be read.
     */
    public void requestAgree(String pwd) {
        BorrowAgreeRequest req = new BorrowAgreeRequest();
        req.borrowId = borrowId;
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + pwd);
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Posted before the dismiss and the Activity finish, so registered subscribers
                // receive it while this screen closes.
                EventBus.getDefault().post(new MessageEvent(11,0,null));

                dismiss();

                Intent it = new Intent(context, BorrowResultActivity.class);
                it.putExtra("type",1);
                it.putExtra("borrowId", borrowId);
                it.putExtra("borrowUser",userName);
                it.putExtra("borrowMoney", borrowMoney);
                it.putExtra("rewardMoney",rewardMoney);
                it.putExtra("createDate", DateUtil.getTime(createDate,2));
                // Both dates go out formatted with DateUtil pattern 2, while dayCount below
                // divides the raw gap; for example, 604800000 ms gives 7, and any partial day is
                // dropped.
                it.putExtra("backDate", DateUtil.getTime(backDate,2));
                // whole days between the two timestamps (milliseconds)
                it.putExtra("dayCount", (backDate - createDate) / (1000 * 60 * 60 * 24));

                // The cast that follows requires the dialog to have been built with an Activity
                // context, and finishing closes that Activity.
                context.startActivity(it);
                ((Activity) context).finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog stays open and only the message is toasted, so the user
                // can press again.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber subscriber = new MySubcriber(context, callback, req, true, "提交中");
        ApiInterface.agreeBorrow(req, subscriber);
    }
}
