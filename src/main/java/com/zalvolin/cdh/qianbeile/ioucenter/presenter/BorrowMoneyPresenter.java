/*
 * Drives the borrow-money screen. It fetches the fee rate, the balance, the purpose and rate
 * lists, certification data and the pay-password check from the server, and pushes each result
 * back into the attached BorrowMoneyActivity. Choices made in the purpose and rate dialogs are
 * kept in the public fields purposeId and rate. check() validates purposeId and friendId, and
 * realSubmit copies both into the BorrowAddRequest. Every callback that touches the activity first
 * checks isAttached(), so responses that arrive after the screen is gone are dropped. Errors only
 * surface as a toast of the exception message.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowResultActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.FeeRateInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.PurposeInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAddRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.FeeRateRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.response.PurposeListResponse;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.bean.CertifyInfo;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BorrowMoneyPresenter extends BasePresenter<BorrowMoneyActivity> {
    /**
     * Built on the first low-balance response and then reused, so repeated checks show the same
     * dialog instead of creating new ones.
     */
    private Dialog mRechargeDialog;
    /**
     * Each stays null until its list loads successfully; showPurposeDlg and showRateDlg use that
     * null to decide whether to fetch or just re-show.
     */
    public AlertDialog purposeAlert, rateAlert;
    /**
     * purposeId and rate are set when an item is picked in the matching dialog. All three start
     * null, which check() treats as missing for purposeId and friendId.
     */
    public String purposeId, friendId, rate;
    /**
     * Holds a fraction, not a percent, and stays 0 until getFeeRate succeeds, so any earlier
     * calculateActualMoney call deducts nothing.
     */
    public double borrowFeeRate = 0;

    /**
     * Loads the counter fee rate with request type 1, converts it to a fraction and, if an amount
     * is already typed, refreshes the displayed actual money.
     */
    public void getFeeRate() {
        FeeRateRequest req = new FeeRateRequest();
        req.type = 1;
        HttpResultCallback<FeeRateInfo> callback = new HttpResultCallback<FeeRateInfo>() {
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
            public void onNext(FeeRateInfo feeRateInfo) {
                // The server value is a percent; for example 3 becomes 0.03 after the division by
                // 100.
                borrowFeeRate = feeRateInfo.counterFeeRate;
                borrowFeeRate = Arith.div(borrowFeeRate, 100);
                // Covers an amount typed before the rate arrived. Stripping dots first skips text
                // such as "." alone, which Double.valueOf could not parse.
                if (isAttached() && !TextUtils.isEmpty(getContext().edBorrowMoney.getText().toString().replace(".", ""))) {
                    // The entered amount is multiplied by 10, the same scaling realSubmit applies
                    // to borrowMoney.
                    calculateActualMoney(Double.valueOf(getContext().edBorrowMoney.getText().toString()) * 10);
                }
            }
        };
        MySubcriber<FeeRateInfo> s = new MySubcriber<>(getContext(), callback, req, true, "加载数据");
        ApiInterface.getFeeRate(req, s);
    }

    /**
     * The shown amount is total times one minus the fee fraction: total 1000 with rate 0.03 gives
     * 970. Any exception is only logged.
     */
    public void calculateActualMoney(double total) {
        try {
            getContext().setActualMoney(Arith.mul(total, Arith.sub(1, borrowFeeRate)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the wallet balance. The flow continues through moneyEnough only when the balance is
     * at least 5; otherwise a recharge prompt is shown.
     */
    public void checkMoney() {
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
                if (!isAttached()) {
                    return;
                }
                // A balance of exactly 5 counts as enough.
                if (info.totalMoney >= 5) {
                    getContext().moneyEnough();
                } else {
                    if (mRechargeDialog == null) {
                        mRechargeDialog = new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("余额不足5元，请充值")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("我要充值", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The positive button only opens RechargeActivity; the
                                        // balance is not checked again when the user returns.
                                        Intent intent = new Intent(getContext(), RechargeActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                }).create();
                    }
                    mRechargeDialog.show();
                }
            }
        };
        // Unlike the other calls here, this subscriber is built without a context, a flag or
        // loading text.
        MySubcriber<TotalMoneyInfo> s = new MySubcriber<>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(s.req, s);
    }

    /**
     * The picker offers year, month and day only, from today to five years ahead. The picked date
     * is formatted yyyy-MM-dd and routed by the id of the view passed in. Only tvStartDate and
     * tvRepayDate have an effect; any other id is ignored.
     */
    public void showDatePicker(View view) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 5);
        TimePickerView picker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.tvStartDate:
                        getContext().setStartDate(DateUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                    case R.id.tvRepayDate:
                        getContext().setRepayDate(DateUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .build();
        // Opens on today, the start of the allowed range.
        picker.setDate(start);
        picker.show(view);
    }

    /**
     * The first call fetches the purposes and builds the dialog, and later calls re-show it. If
     * the list comes back empty, no dialog is built, so the next call fetches again.
     */
    public void showPurposeDlg() {
        if (purposeAlert == null) {
            loadUseList();
        } else {
            purposeAlert.show();
        }
    }


    /**
     * Uses the same lazy pattern as showPurposeDlg, for the rate list.
     */
    public void showRateDlg() {
        if (rateAlert == null) {
            loadRateList();
        } else {
            rateAlert.show();
        }
    }

    private void loadRateList() {
        HttpResultCallback<List<String>> callback = new HttpResultCallback<List<String>>() {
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
            public void onNext(List<String> data) {
                if (isAttached()) {
                    initRateDlg(data);
                }
            }
        };
        MySubcriber<List<String>> s = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getRateList(s.req, s);
    }

    private void loadUseList() {
        HttpResultCallback<PurposeListResponse> callback = new HttpResultCallback<PurposeListResponse>() {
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
            public void onNext(PurposeListResponse purposeListResponse) {
                if (isAttached()) {
                    initPurposeDlg(purposeListResponse.purposeList);
                }
            }
        };
        MySubcriber<PurposeListResponse> s = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getPurposeList(s.req, s);
    }

    /**
     * Labels are the purposeName values in server order. The chosen index maps back into data to
     * get purposeId, so items and data must stay parallel.
     */
    private void initPurposeDlg(final List<PurposeInfo> data) {
        if (data != null && data.size() > 0) {
            final String[] items = new String[data.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = data.get(i).purposeName;
            }
            purposeAlert = new AlertDialog.Builder(getContext())
                    .setTitle("用途")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            purposeId = data.get(which).purposeId;
                            getContext().setPurposeStr(items[which]);
                        }
                    }).create();
            purposeAlert.show();
        }
    }

    /**
     * Rate strings are shown as received, and the chosen string itself is stored in rate.
     */
    private void initRateDlg(final List<String> data) {
        if (data != null && data.size() > 0) {
            final String[] items = new String[data.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = data.get(i);
            }
            rateAlert = new AlertDialog.Builder(getContext())
                    .setTitle("利率")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rate = items[which];
                            getContext().setRateStr(rate);
                        }
                    }).create();
            rateAlert.show();
        }
    }

    /**
     * Checks purposeId first, then friendId. It toasts for the first one missing and returns true
     * only when both are set.
     */
    public boolean check() {
        boolean b = false;
        if (TextUtils.isEmpty(purposeId)) {
            ToastUtils.showShort("请选择用途");
        } else if (TextUtils.isEmpty(friendId)) {
            ToastUtils.showShort("请选择好友");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Builds and sends the borrow request from the entered amount, the yearly rate and the two
     * yyyy-MM-dd dates. On completion it opens BorrowResultActivity with the submitted values and
     * closes this screen.
     */
    public void realSubmit(String borrow, double interestRate, String startDate, String endDate) {
        try {
            final BorrowAddRequest req = new BorrowAddRequest();
            // The entered text is multiplied by 10, so "100" becomes 1000. A non-numeric amount
            // throws here and lands in the catch below.
            req.borrowMoney = Double.parseDouble(borrow) * 10;
            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            long distance = DateUtil.parseDate(endDate, "yyyy-MM-dd").getTime()
                    - DateUtil.parseDate(startDate, "yyyy-MM-dd").getTime();// 获得两个时间的毫秒时间差异
            // Counts whole days between the two dates, truncated by integer division.
            long day = distance / nd;
            // Interest is rounded up: 1000 at interestRate 0.24 for 30 days gives 1000*0.24/365*30
            // ≈ 19.73, which is sent as 20.
            req.rewardMoney = Math.ceil(req.borrowMoney * interestRate / 365 * day);
            req.interestRate = interestRate;
            req.borrowTime = startDate;
            req.backTime = endDate;
            req.purposeId = purposeId;
            req.friendId = friendId;
            HttpResultCallback callback = new HttpResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    // The result screen is filled from req, so it shows the values that were sent,
                    // not a server response.
                    if (isAttached()) {
                        Intent it = new Intent(getContext(), BorrowResultActivity.class);
                        it.putExtra("borrowMoney", req.borrowMoney);
                        it.putExtra("rewardMoney", req.rewardMoney);
                        it.putExtra("createDate", req.borrowTime);
                        it.putExtra("backDate", req.backTime);
                        getContext().startActivity(it);
                        getContext().finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort(e.getMessage());
                }

                @Override
                public void onNext(Object o) {

                }
            };
            MySubcriber<Object> s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
            ApiInterface.borrowAdd(req, s);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("请输入借款金额");
        }
    }

    /**
     * Fetches bizNo and merchantId and hands them to the activity's zmxyCertify for the next step.
     */
    public void zmxyCertify() {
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
                if (isAttached()) {
                    getContext().zmxyCertify(info.bizNo, info.merchantId);
                }
            }
        };
        MySubcriber<CertifyInfo> s = new MySubcriber<>(getContext(), callback, req, true, "认证中");
        ApiInterface.zmxyCertify(req, s);
    }

    public void checkPayPwd(String pwd) {
        PayPwdRequest req = new PayPwdRequest();
        // The password is sent as DesUtil.encrypt of the stored user's phone followed by the typed
        // password. UserInfoManager.userInfo must already be set, or this line throws.
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + pwd);
        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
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
            public void onNext(String str) {
                // The response body is ignored; any successful reply counts as a correct password.
                if (isAttached())
                    getContext().checkPayPwdSuccess();
            }
        };
        MySubcriber<String> s = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
        ApiInterface.checkPayPwd(req, s);
    }
}
