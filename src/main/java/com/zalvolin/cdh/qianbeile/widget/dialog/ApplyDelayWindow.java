/*
 * Dialog for asking to extend a loan's repayment date, filled from public fields that the caller
 * sets before the view is built. The user picks a new date with a day-only picker that starts at
 * the old repayment date. Confirming runs a fixed chain: an agreement prompt, then a balance check
 * (at least 5), then a payment-password window, then a password check on the server, and finally
 * the extension request. Each step starts the next only from its success callback, so a failure at
 * any stage stops the chain with a toast. The Zhima credit certification listener is registered on
 * construction and cleared when certification finishes.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.ApplyDelayRequest;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.bean.CertifyInfo;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 申请展期弹窗
 */

public class ApplyDelayWindow extends CommonDialog implements View.OnClickListener, ZMCertificationListener {
    public String outUserName, borrowId;
    public double borrowMoney; //欠款总额
    public double rewardMoney;
    /**
     * Multiplied by the amount net of rewardMoney to give rateFee.
     */
    public double feeRate;
    public double rateFee;  //展期费用
    public String dateStr; //选择的展期日期(yyyy-MM-dd)
    public long oldBackDate; //原约定的还款日期timeStamp

    private TextView tvTotalMoney, tvBackDate;
    private boolean isCertify = false;
    /**
     * The constructor's context cast once to Activity, so it can start activities and host the
     * recharge and password dialogs.
     */
    public Activity mContext;
    /**
     * Built on the first low-balance result and reused afterwards, so repeated low-balance checks
     * show the same dialog instead of stacking new ones.
     */
    private Dialog mRechargeDialog;

    public ApplyDelayWindow(Context context) {
        super(context, R.layout.window_apply_delay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast throws ClassCastException unless the dialog is created with an Activity
        // context.
        mContext = (Activity) context;
        zmCertification = ZMCertification.getInstance();
        // Registers this dialog for certification results; onFinish clears the registration, so
        // only the first finished certification reaches this instance.
        zmCertification.setZMCertificationListener(this);
    }

    private TimePickerView datePicker;

    @Override
    public void initDlgView() {
        // Everything below reads outUserName, borrowMoney, oldBackDate, rewardMoney and feeRate,
        // so they must be assigned before initDlgView runs.
        tvTotalMoney = getView(R.id.tvTotalMoney);
        tvBackDate = getView(R.id.tvBackDate);
        setText(R.id.tvOutUser, outUserName);
        // Plain double concatenation, so an amount of 100 displays as "¥100.0".
        tvTotalMoney.setText("¥" + borrowMoney);

        // The picker range runs from the old repayment date to five years after it, so a date
        // earlier than the original cannot be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(oldBackDate));
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.YEAR, 5);

        datePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long timeStamp = date.getTime();
                dateStr = DateUtil.getTime(timeStamp, 2);
                // Whole days from the old date plus one: picking a time exactly two days after
                // oldBackDate gives 2 + 1 = 3, and the same instant gives 1; the long division
                // truncates any partial day.
                int days = (int) ((timeStamp - oldBackDate) / (1000 * 60 * 60 * 24)) + 1;
                tvBackDate.setText(context.getString(R.string.delay_date, dateStr, days));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .isDialog(true).build();
        // Opens the picker on the original repayment date.
        datePicker.setDate(startDate);

        // Fee on the amount net of rewards: borrowMoney 1000, rewardMoney 100 and feeRate 0.01
        // give (1000 - 100) × 0.01 = 9.
        rateFee = Arith.mul(Arith.sub(borrowMoney, rewardMoney), feeRate);

        getView(R.id.ivDlgClose).setOnClickListener(this);
        getView(R.id.rlChooseDate).setOnClickListener(this);
        getView(R.id.btnOK).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDlgClose:
                dismiss();
                break;
            case R.id.rlChooseDate:
                datePicker.show();
                break;
            case R.id.btnOK:
                // dateStr stays null until the picker reports a selection, so this blocks
                // submitting without a chosen date.
                if (TextUtils.isEmpty(dateStr)) {
                    ToastUtils.showShort("请选择还款日期");
                    break;
                }
                // Declining the agreement prompt ends the flow; only the agree button moves on to
                // the balance check.
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(context.getString(R.string.msg_apply_delay, "5"))
                        .setNegativeButton("不同意", null)
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                checkMoney();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 检查余额
     */
    private void checkMoney(){
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(TotalMoneyInfo info) {
                // A balance of exactly 5 is enough; anything below shows the recharge prompt
                // instead of continuing.
                if (info.totalMoney >= 5){
                    moneyEnough();
                }else {
                    if (mRechargeDialog == null){
                        mRechargeDialog = new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("余额不足5元，请充值")
                                .setNegativeButton("取消",null)
                                .setPositiveButton("我要充值", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Opening RechargeActivity does not resume this flow; the
                                        // user has to press confirm again after topping up.
                                        Intent intent = new Intent(mContext, RechargeActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                })
                                .create();
                    }
                    mRechargeDialog.show();
                }
            }
        };

        // The balance query sends an empty BaseRequest, since it needs no parameters.
        MySubcriber s = new MySubcriber<>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(s.req, s);
    }

    /**
     * 余额足够
     */
    private void moneyEnough(){
        showPwdDialog();
    }

    private void submit() {
        // Sends the loan id and the chosen date string as formatted by the picker; the fee is not
        // part of the request.
        ApplyDelayRequest req = new ApplyDelayRequest();
        req.borrowId = borrowId;
        req.backTime = dateStr;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            // Success is handled in onCompleted rather than onNext, so the dialog closes only once
            // the request stream finishes without error.
            @Override
            public void onCompleted() {
                ToastUtils.showShort("提交成功，请等待放款人确认");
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
        MySubcriber s = new MySubcriber(context, callback, req, true, "提交中");
        ApiInterface.applyDelay(req, s);
    }

    private void zmxyCertify() {
        BaseRequest req = new BaseRequest();
        HttpResultCallback<CertifyInfo> callback = new HttpResultCallback<CertifyInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(CertifyInfo info) {
                zmxyCertify(info.bizNo, info.merchantId);
            }
        };
        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "认证中");
        ApiInterface.zmxyCertify(req, s);
    }

    /**
     * 验证支付密码
     */
    public void checkPayPwd(String pwd) {
        PayPwdRequest req = new PayPwdRequest();
        // The phone number of the logged-in user is prefixed to the typed password before DesUtil
        // encryption, so UserInfoManager.userInfo must be loaded before this runs.
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + pwd);

        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Any successful reply counts as a correct password; its string content is not
            // inspected before submitting.
            @Override
            public void onNext(String str) {
                checkPayPwdSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        };

        MySubcriber s = new MySubcriber<>(mContext, callback, req, true, "验证支付密码中");
        ApiInterface.checkPayPwd(req, s);
    }

    /**
     * 显示支付密码输入框
     */
    private void showPwdDialog() {
        // The password window is shown from the bottom and calls back only after input is
        // complete, which triggers the server check.
        new PayPwdWindow(mContext, new PayPwdWindow.InputPwdCallback() {
            @Override
            public void onInputCompleted(String password) {
                checkPayPwd(password);
            }
        }).showAtBottom();
    }

    /**
     * 验证支付密码成功
     */
    private void checkPayPwdSuccess(){
        // Final step of the confirm chain, reached only after a successful password check.
        submit();
    }

    /// 以下为芝麻信用认证需要用到的变量/////////////
    private ZMCertification zmCertification;

    /**
     * 芝麻信用认证回调
     */
    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        // Cleared on every finish, whether canceled, failed or passed, so later certifications
        // need the listener registered again.
        zmCertification.setZMCertificationListener(null);
        // Only a certification that was not canceled and did pass sets isCertify.
        if (!isCanceled && isPassed) {
            ToastUtils.showShort("认证成功");
            isCertify = true;
        }
        Log.w("ceshi", "onFinish+++ isPassed = " + isPassed + ", error = " + errorCode);

    }

    /**
     * Starts certification in the host Activity with the given business number and merchant id;
     * the result arrives in onFinish.
     */
    public void zmxyCertify(String bizNO, String merchantID) {
        zmCertification.startCertification(mContext, bizNO, merchantID, null);
    }
}
