/*
 * Drives the screen for recording a loan that has already happened: it collects dates, an interest
 * rate, a purpose and a friend, then submits a borrow record to the server and opens the result
 * screen. Each server call pairs an HttpResultCallback with a MySubcriber and an ApiInterface
 * method, and each callback checks isAttached() before touching the activity. The rate and purpose
 * dialogs are fetched once and then cached in fields, and the selections land in rate and
 * purposeId. The activity is expected to call check(), then realSubmit or loadCountInfo, and both
 * of those end in requestSubmit.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowResultActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUSupplyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.PurposeInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAddRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.response.PurposeListResponse;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.bean.CertifyInfo;
import com.zalvolin.cdh.qianbeile.wallet.BindBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WalletCountInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IOUSupplyPresenter extends BasePresenter<IOUSupplyActivity> {
    /**
     * Holds the raw text of the rate the user last picked in the rate dialog; it is only passed on
     * to the activity here, not parsed.
     */
    public String rate;
    /**
     * Set only by the purpose dialog; check() refuses to proceed while it is empty, and
     * requestSubmit sends it as-is.
     */
    public String purposeId;
    /**
     * Nothing in this class assigns it, so the activity must fill it in before check() will pass.
     */
    public  String friendId;

    /**
     * Both dialogs stay null until a load returns a non-empty list; after that the show methods
     * reuse them instead of fetching again.
     */
    public AlertDialog rateAlert;
    public AlertDialog purposeAlert;
    /**
     * Read from the launching intent in attach; it picks the branch in realSubmit and is also sent
     * with the request.
     */
    public int userType;

    /**
     * Built on the first low-balance result and reused on later checks, so the dialog is never
     * stacked twice.
     */
    private Dialog mRechargeDialog;

    @Override
    public void attach(IOUSupplyActivity context) {
        super.attach(context);
        // Falls back to 1 when the intent carries no "userType" extra, which makes realSubmit
        // submit directly.
        userType = context.getIntent().getIntExtra("userType", 1);
    }

    /**
     * Opens a date-only picker for either the start or the repayment date, and writes the chosen
     * date back to the activity as a "yyyy-MM-dd" string.
     */
    public void showDatePicker(View view) {
        final Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from now to five years ahead, so past dates cannot be picked.
        endDate.add(Calendar.YEAR, 5);
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Switches on the id of the view that opened the picker (the one given to show),
                // so a single picker serves both date fields; any other id is ignored.
                switch (v.getId()) {
                    case R.id.tvStartDate:
                        getContext().setStartDate(DateUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                    case R.id.tvRepayDate:
                        getContext().setRepayDate(DateUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .build();
        pvTime.setDate(startDate);
        pvTime.show(view);
    }

    /**
     * Fetches the wallet total and either lets the activity continue or prompts the user to
     * recharge.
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
            public void onNext(TotalMoneyInfo totalMoneyInfo) {
                if (!isAttached()) {
                    return;
                }
                // The boundary is inclusive, so a total of exactly 5.0 counts as enough; 4.99
                // shows the recharge prompt.
                if (totalMoneyInfo.totalMoney >= 5.0) {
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
                                        Intent intent = new Intent(getContext(), RechargeActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                })
                                .create();
                    }
                    mRechargeDialog.show();
                }
            }
        };

        // Unlike the other calls here, this subscriber gets no context or loading text.
        MySubcriber subscriber = new MySubcriber<>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(subscriber.req, subscriber);
    }

    /**
     * The first call loads the list from the server and builds the dialog; later calls just show
     * the cached dialog.
     */
    public void showRateDlg() {
        if (rateAlert == null) {
            loadRateList();
        } else {
            rateAlert.show();
        }
    }

    public void showPurposeDlg() {
        if (purposeAlert == null) {
            loadUseList();
        } else {
            purposeAlert.show();
        }
    }

    /**
     * The loading indicator is shown while the request runs; a failure only shows a toast, so
     * rateAlert stays null and the next tap tries again.
     */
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
            public void onNext(List<String> strings) {
                if (isAttached())
                    initRateDlg(strings);
            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getRateList(subscriber.req, subscriber);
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
            public void onNext(PurposeListResponse data) {
                if (isAttached())
                    initPurposeDlg(data.purposeList);
            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getPurposeList(subscriber.req, subscriber);
    }

    /**
     * On a null or empty list nothing is built or shown, and rateAlert stays null, so the next
     * showRateDlg fetches again.
     */
    private void initRateDlg(final List<String> data) {
        if (data != null && data.size() > 0) {
            // The list is copied into an array because setItems takes an array, and the click
            // handler reads the picked label from it by index.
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
                    })
                    .create();

            rateAlert.show();
        }
    }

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
                            // The index maps straight back into data because the labels were built
                            // in the same order, so the id and the label shown always belong to
                            // the same entry.
                            purposeId = data.get(which).purposeId;
                            getContext().setPurposeStr(items[which]);
                        }
                    })
                    .create();

            purposeAlert.show();
        }
    }

    /**
     * Checks in order and reports only the first missing field: with no purpose, the friend is not
     * checked. The rate and dates are not checked here.
     */
    public boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(purposeId)) {
            ToastUtils.showShort("请选择用途");
        } else if (TextUtils.isEmpty(friendId)) {
            ToastUtils.showShort("请选择好友");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * With userType 1 it submits at once. With 2 it first asks the user to choose between
     * submitting anyway and going to the borrow screen. Any other value does nothing.
     */
    public void realSubmit(final String borrow, final double interestRate, final String startDate, final String endDate) {
        if (userType == 1) {
            requestSubmit(borrow, interestRate, startDate, endDate);
        } else if (userType == 2) {
            final AlertView alert = new AlertView.Builder()
                    .setContext(getContext())
                    .setStyle(AlertView.Style.Alert)
                    .setOthers(new String[] {"坚持补借条", "试试求借款" })
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the first label, which submits. Position 1 opens
                            // BorrowMoneyActivity without submitting.
                            switch (position) {
                                case 0:
                                    requestSubmit(borrow, interestRate, startDate, endDate);
                                    break;
                                case 1:
                                    getContext().startActivity(new Intent(getContext(), BorrowMoneyActivity.class));
                                    break;
                            }
                        }
                    })
                    .build();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_supply_tip, null);
            alert.addExtView(view);
            alert.show();
        }
    }

    /**
     * Asks the server how many bank cards the wallet has. With none, it offers to bind one and
     * does not submit; otherwise it submits with the given values.
     */
    public void loadCountInfo(final String borrow, final double interestRate, final String startDate, final String endDate) {
        HttpResultCallback<WalletCountInfo> callback = new HttpResultCallback<WalletCountInfo>() {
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
            public void onNext(WalletCountInfo walletCountInfo) {
                if (isAttached()) {
                    if (walletCountInfo.cardCount == 0) {
                        final AlertView alert = new AlertView.Builder()
                                .setContext(getContext())
                                .setStyle(AlertView.Style.Alert)
                                .setOthers(new String[] {"马上绑卡", "稍后绑卡" })
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Only position 0 has a case and opens card binding;
                                        // choosing the second button just closes the alert, and
                                        // nothing is submitted.
                                        switch (position) {
                                            case 0:
                                                getContext().startActivity(new Intent(getContext(), BindBankActivity.class));
                                                break;
                                        }
                                    }
                                })
                                .build();
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_no_bank, null);
                        alert.addExtView(view);
                        alert.show();
                    } else {
                        requestSubmit(borrow, interestRate, startDate, endDate);
                    }
                }
            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "");
        ApiInterface.getWalletInfo(subscriber.req, subscriber);
    }

    /**
     * Builds the borrow request from the entered values and, on completion, opens
     * BorrowResultActivity and finishes this screen.
     */
    private void requestSubmit(final String borrow, final double interestRate, final String startDate, final String endDate) {
        try {
            final BorrowAddRequest req = new BorrowAddRequest();
            // The parsed amount is multiplied by ten before sending, so an entry of "100" is sent
            // as 1000.0.
            req.borrowMoney = Double.parseDouble(borrow) * 10;
            final long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            // Both dates are parsed with the same pattern the date picker writes, so the
            // difference is a whole number of days in milliseconds.
            final long diff = DateUtil.parseDate(endDate, "yyyy-MM-dd").getTime() - DateUtil.parseDate(startDate, "yyyy-MM-dd").getTime();
            // Integer division drops any partial day, and the result is negative if the end date
            // is before the start date.
            final long day = diff / nd;// 计算差多少个天
            // The interest uses a 365-day year and is rounded up. For example, with borrowMoney
            // 1000, a rate of 0.365 and 10 days: 1000 × 0.365 / 365 × 10 = 10.0, so ceil gives 10.
            req.rewardMoney = Math.ceil(req.borrowMoney * interestRate / 365 * day);
            req.interestRate = interestRate;
            req.borrowTime = startDate;
            req.backTime = endDate;
            req.purposeId = purposeId;
            req.friendId = friendId;
            req.userType = userType;

            HttpResultCallback callback = new HttpResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    // Navigation happens in onCompleted rather than onNext, because the response
                    // body is not used. The intent carries the scaled amount and the computed
                    // interest, not the raw input.
                    if (isAttached()) {
                        Intent intent = new Intent(getContext(), BorrowResultActivity.class);
                        intent.putExtra("borrowMoney", req.borrowMoney);
                        intent.putExtra("rewardMoney", req.rewardMoney);
                        intent.putExtra("createDate", req.borrowTime);
                        intent.putExtra("backDate", req.backTime);
                        getContext().startActivity(intent);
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


            MySubcriber subscriber = new MySubcriber(getContext(), callback, req, true, "提交中");
            ApiInterface.borrowSupply(req, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("请输入借款金额");
        }
    }

    /**
     * Requests certification data from the server and hands bizNo and merchantId to the activity,
     * which carries on with the certification.
     */
    public void zmxyCertify() {
        final BaseRequest req = new BaseRequest();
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
            public void onNext(CertifyInfo certifyInfo) {
                if (isAttached())
                    getContext().zmxyCertify(certifyInfo.bizNo, certifyInfo.merchantId);
            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, req, true, "认证中");
        ApiInterface.zmxyCertify(req, subscriber);
    }

    public void checkPayPwd(final String payPwd) {
        // The phone number from UserInfoManager is put in front of the password before encrypting,
        // so the stored user info must be loaded before this call.
        PayPwdRequest req = new PayPwdRequest();
        //给支付密码加密
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + payPwd);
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
            public void onNext(String s) {
                // Only a successful response reaches the activity. A wrong password arrives
                // through onError and only shows a toast.
                if (isAttached()) {
                    getContext().checkPayPwdSuccess();
                }
            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
        ApiInterface.checkPayPwd(req, subscriber);
    }
}
