/*
 * Drives the IOU detail screen. attach reads the borrow id from the launching intent, and loadData
 * fetches the detail and its flow log; the detail is kept in data, which every later action reads.
 * User actions chain dialogs and network calls: a confirm dialog, then for sensitive steps a
 * pay-password window whose successful checkPayPwd triggers the real request, then on completion a
 * toast and a MessageEvent(11, 0, null) posted on EventBus. The delay, full-repay and part-repay
 * windows are built on first use and reused afterwards. Most actions dereference data, so
 * loadDetailData must have succeeded before they run.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUDetailActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.BorrowIdInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.FeeRateInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.FeeRateRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.HandleApplyRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.response.IOUFlowListResponse;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.widget.dialog.ApplyDelayWindow;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;
import com.zalvolin.cdh.qianbeile.widget.dialog.RepayFullWindow;
import com.zalvolin.cdh.qianbeile.widget.dialog.TransferMoneyWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * 借条详情
 */
public class IOUDetailPresenter extends BasePresenter<IOUDetailActivity> {
    /**
     * Id of the borrow shown. It is set from the intent in attach, replaced when an agreed delay
     * returns a new id, and sent with every borrow-scoped request.
     */
    public String borrowId;
    /**
     * Last detail returned by loadDetailData. It is null until that request succeeds, so the tip,
     * dialog and window methods must not run before then.
     */
    public IOUDetailInfo data;
    /**
     * Created once in loadFeeRate after the fee rate arrives and reused by applyDelay, so its
     * values stay the ones copied at creation.
     */
    private ApplyDelayWindow delayWindow;
    /**
     * Built by fullRepay on first use and reused on later calls.
     */
    private RepayFullWindow fullWindow;
    /**
     * Built by partRepay on first use and reused on later calls.
     */
    private TransferMoneyWindow transferWindow;


    @Override
    public void attach(IOUDetailActivity context) {
        super.attach(context);
        // Extra "id" from the launching intent. If the caller did not put it, this is null and
        // every request carries a null borrowId.
        borrowId = context.getIntent().getStringExtra("id");
    }

    /**
     * Starts both requests together. They complete independently, so the detail view and the log
     * view may fill in either order.
     */
    public void loadData() {
        loadDetailData();
        loadFlowList();
    }

    /**
     * 加载详情
     */
    public void loadDetailData() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;

        HttpResultCallback<IOUDetailInfo> callback = new HttpResultCallback<IOUDetailInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the message, and data keeps its previous value.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(IOUDetailInfo info) {
                // data is stored even after the view has detached, but setupView runs only while
                // attached, so a finished activity is never called into.
                data = info;
                if (isAttached()) {
                    getContext().setupView(info);
                }
            }
        };

        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载数据");
        ApiInterface.getIOUDetail(req, s);
    }

    /**
     * 加载流程列表
     */
    public void loadFlowList() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback<IOUFlowListResponse> callback = new HttpResultCallback<IOUFlowListResponse>() {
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
            public void onNext(IOUFlowListResponse resp) {
                if (isAttached()) {
                    getContext().setupLogView(resp.flowList);
                }
            }
        };
        // Built with only the callback and request, unlike the detail call, which also passes the
        // activity, true and a message text.
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getIOUFlowList(req, s);
    }

    /**
     * 点击提醒（只有放款人才有的功能）
     */
    public void clickTip() {
        // Only userType 2 reacts: msgType 1 opens the offline-repayment request and msgType 2 the
        // delay request. Any other combination does nothing.
        if (data.msgType == 1 && data.userType == 2) {//线下还款申请
            showOfflineApply();
        } else if (data.msgType == 2 && data.userType == 2) {//延期申请
            showDelayApply();
        }
    }

    /**
     * 显示线下还款申请
     */
    public void showOfflineApply() {
        // Refusing sends type 2 and accepting sends type 1 to handleOfflineApply. Dismissing the
        // dialog any other way sends nothing.
        new AlertDialog.Builder(getContext())
                .setTitle("线下还款申请")
                .setMessage(data.inUserName + "向您申请线下还款。您同意后，将进入线下收款流程，待您确认收到款项后，电子借条将消除。")
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleOfflineApply(2);
                    }
                }).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleOfflineApply(1);
            }
        }).show();
    }

    /**
     * 处理线下还款申请
     *
     * @param type 处理结果 1=同意, 2-不同意
     */
    private void handleOfflineApply(final int type) {
        HandleApplyRequest req = new HandleApplyRequest();
        // msgId from the loaded detail identifies which pending request is being answered.
        req.msgId = data.msgId;
        req.type = type;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // The response body is ignored, so the success toast and event come from
                // onCompleted rather than onNext.
                ToastUtils.showShort("处理成功");
                // Posts MessageEvent(11, 0, null) on the default EventBus so subscribers elsewhere
                // can react. The same event follows every state-changing action in this class.
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };

        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "处理中");
        ApiInterface.handleOfflineApply(req, s);
    }

    /**
     * 显示延期申请
     */
    public void showDelayApply() {
        // Whole days between the old and new back times, dividing by one day in milliseconds.
        // Integer division truncates and one is added, so a gap of exactly 3 days gives 4 and a
        // gap of 2.5 days gives 3.
        int day = (int) ((data.borrowMsg.newBackTime - data.borrowMsg.oldBackTime) / (24 * 60 * 60 * 1000)) + 1;
        // msg_tip_delay is filled with the borrower name, the new back time formatted by DateUtil
        // style 2, the day count, and the total money as text.
        new AlertDialog.Builder(getContext())
                .setTitle("延期申请")
                .setMessage(getContext().getString(R.string.msg_tip_delay
                        , data.inUserName, DateUtil.getTime(data.borrowMsg.newBackTime, 2)
                        , day
                        , data.borrowMsg.totalMoney + ""))
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleDelayApply(2);
                    }
                }).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Accepting does not answer directly: agreeDelayApply first asks for the pay
                // password. Refusing calls handleDelayApply(2) at once.
                agreeDelayApply();
            }
        }).show();
    }

    /**
     * 同意延期申请
     */
    public void agreeDelayApply() {
        new PayPwdWindow(getContext(), new PayPwdWindow.InputPwdCallback() {
            @Override
            public void onInputCompleted(String password) {
                PayPwdRequest req = new PayPwdRequest();
                // The password is prefixed with the current user's phone before DesUtil.encrypt,
                // so UserInfoManager.userInfo must already be set.
                req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + password);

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
                        // Only a successful password check leads to handleDelayApply(1). A failed
                        // check just shows a toast, and the request stays unanswered.
                        handleDelayApply(1);
                    }
                };
                MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
                ApiInterface.checkPayPwd(req, s);
            }
        }).showAtBottom();
    }

    /**
     * 处理延期申请
     *
     * @param type 1-同意, 2-不同意
     */
    public void handleDelayApply(final int type) {
        HandleApplyRequest req = new HandleApplyRequest();
        req.msgId = data.msgId;
        req.type = type;

        HttpResultCallback<BorrowIdInfo> callback = new HttpResultCallback<BorrowIdInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("处理成功");
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(BorrowIdInfo borrowIdInfo) {
                // On agreement, a returned BorrowIdInfo replaces borrowId, so later reloads and
                // newly built windows use the new id. Refusals and null results keep the old id.
                if (borrowIdInfo != null && type == 1) {
                    borrowId = borrowIdInfo.borrowId;
                }
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "处理中");
        ApiInterface.handleDelayApply(req, s);
    }

    /**
     * 线下还款
     */
    public void applyOffline() {
        // The chain is a confirm dialog, then the pay-password window, then checkPayPwd, and only
        // on its success requestApplyOffline. Cancelling or a failed check stops the chain.
        new AlertDialog.Builder(getContext())
                .setTitle("线下还款申请")
                .setMessage(getContext().getString(R.string.msg_apply_offline, data.outUserName))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //先验证支付密码，才申请
                        new PayPwdWindow(getContext(), new PayPwdWindow.InputPwdCallback() {
                            @Override
                            public void onInputCompleted(String password) {
                                PayPwdRequest req = new PayPwdRequest();
                                req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + password);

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
                                        requestApplyOffline();
                                    }
                                };
                                MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
                                ApiInterface.checkPayPwd(req, s);
                            }
                        }).showAtBottom();
                    }
                }).show();
    }

    /**
     * 申请线下还款
     */
    private void requestApplyOffline() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // The toast tells the borrower to wait for the lender, then the shared event is
                // posted.
                ToastUtils.showShort("提交成功，请等待放款人确认");
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "申请中");
        ApiInterface.applyOffline(req, s);
    }

    /**
     * 申请延期
     */
    public void applyDelay() {
        // The first call only fetches the fee rate, and the window is shown from that callback.
        // Later calls show the cached window without a request.
        if (delayWindow == null) {
            loadFeeRate();
        } else {
            delayWindow.showAtBottom();
        }
    }

    /**
     * 获取借条延期费率
     */
    private void loadFeeRate() {
        FeeRateRequest req = new FeeRateRequest();
        req.type = 2;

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
                if (isAttached()) {
                    // The window is only created while attached. If detached, delayWindow stays
                    // null and the next applyDelay requests the rate again.
                    delayWindow = new ApplyDelayWindow(getContext());
                    // Arith.div by 100.0 scales counterFeeRate, so a rate of 5 reaches the window
                    // as 0.05.
                    delayWindow.feeRate = Arith.div(feeRateInfo.counterFeeRate, 100.0);
                    delayWindow.borrowId = borrowId;
                    // These fields are copied from data once and are not updated by a later
                    // reload.
                    delayWindow.oldBackDate = data.backTime;
                    delayWindow.borrowMoney = data.borrowMoney;
                    delayWindow.rewardMoney = data.rewardMoney;
                    delayWindow.outUserName = data.outUserName;
                    delayWindow.showAtBottom();
                }
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载数据");
        ApiInterface.getFeeRate(req, s);
    }

    /**
     * 还款
     */
    public void repay() {
        new AlertDialog.Builder(getContext())
                .setTitle("选择还款方式")
                .setItems(new String[]{"全额还款", "部分还款"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, full repayment; every other index goes to
                        // partial repayment.
                        if (which == 0) {
                            fullRepay();
                        } else {
                            partRepay();
                        }
                    }
                }).show();
    }

    /**
     * 显示全额还款
     */
    private void fullRepay() {
        // Fields are only set when the window is first built; later calls show it unchanged.
        if (fullWindow == null) {
            fullWindow = new RepayFullWindow(getContext());
            fullWindow.borrowId = borrowId;
            fullWindow.borrowMoney = data.borrowMoney;
            fullWindow.rewardMoney = data.rewardMoney;
            fullWindow.loanUser = data.outUserName;

            fullWindow.createDate = data.createTime;
            fullWindow.backDate = data.backTime;
        }
        fullWindow.showAtBottom();
    }

    /**
     * 显示部分还款
     */
    private void partRepay() {
        if (transferWindow == null) {
            // Only borrowId is handed to the transfer window; no amounts are passed from data.
            transferWindow = new TransferMoneyWindow(getContext(), null);
            transferWindow.borrowId = borrowId;
        }
        transferWindow.showAtBottom();
    }

    /**
     * 提醒确认
     */
    public void remindConfirm() {
        // Sends only borrowId and shows a toast on completion. Unlike the state-changing actions,
        // it posts no EventBus event, and remindRepay below works the same way.
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("已提醒放款人");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
        ApiInterface.remindConfirm(req, s);
    }

    /**
     * 提醒回款
     */
    public void remindRepay() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("已提醒还款人");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
        ApiInterface.remindCRepay(req, s);
    }

    /**
     * 重新发布
     */
    public void rePublish() {
        // Opens BorrowMoneyActivity with no extras, so nothing from this borrow is carried over.
        getContext().startActivity(new Intent(getContext(), BorrowMoneyActivity.class));
    }

    /**
     * 没收到款
     */
    public void notReceMoney() {
        // Asks for confirmation only, without a pay password, then sends notReceMoney and posts
        // the shared event on completion.
        new AlertDialog.Builder(getContext())
                .setTitle("您确定未收到还款吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BorrowDetailRequest req = new BorrowDetailRequest();
                        req.borrowId = borrowId;

                        HttpResultCallback callback = new HttpResultCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {
                                ToastUtils.showShort("操作成功");
                                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        };
                        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
                        ApiInterface.notReceMoney(req, s);
                    }
                }).show();
    }

    /**
     * 收到款
     */
    public void receMoney() {
        new AlertDialog.Builder(getContext())
                .setTitle("您确定已收回还款了吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike notReceMoney, confirming receipt also requires a successful
                        // pay-password check before receMoney is sent.
                        new PayPwdWindow(getContext(), new PayPwdWindow.InputPwdCallback() {
                            @Override
                            public void onInputCompleted(String password) {
                                PayPwdRequest req = new PayPwdRequest();
                                req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + password);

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
                                        // This req and s shadow the password-check ones; they are
                                        // new objects for the receMoney call.
                                        BorrowDetailRequest req = new BorrowDetailRequest();
                                        req.borrowId = borrowId;

                                        HttpResultCallback callback = new HttpResultCallback() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onCompleted() {
                                                ToastUtils.showShort("操作成功");
                                                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ToastUtils.showShort(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(Object o) {

                                            }
                                        };
                                        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
                                        ApiInterface.receMoney(req, s);
                                    }
                                };
                                MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
                                ApiInterface.checkPayPwd(req, s);
                            }
                        }).showAtBottom();
                    }
                }).show();
    }
}
