/*
 * Backs the detail screen of one borrow record, identified by the "id" extra read in attach.
 * loadDetail stores the response in data, and every later action branches on it. borrowStatus 1
 * makes the two buttons reject and agree; any other status makes them delete and reapply.
 * borrowType 1 selects the loan endpoints and screens, and any other value selects the supply
 * ones. Reject, agree-supply and delete all post the same MessageEvent and close the screen when
 * they finish, while reapply opens a new form.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUApplicantActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUSupplyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.ReApplyInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.widget.dialog.IOUConfirmWindow;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;

import org.greenrobot.eventbus.EventBus;

public class IOUApplicantPresenter extends BasePresenter<IOUApplicantActivity> {

    /**
     * Comes from the "id" intent extra, and is null if that extra is absent.
     */
    public String borrowId;
    /**
     * Null until loadDetail succeeds. clickBtn1, clickBtn2, agree, requestReject and reapply read
     * it without a null check, so they need a loaded detail.
     */
    public IOUApplicantInfo data;

    /**
     * Reads borrowId as soon as the activity attaches, so loadDetail can be called right after.
     */
    @Override
    public void attach(IOUApplicantActivity context) {
        super.attach(context);
        borrowId = context.getIntent().getStringExtra("id");
    }

    public void loadDetail() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback<IOUApplicantInfo> callback = new HttpResultCallback<IOUApplicantInfo>() {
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
            public void onNext(IOUApplicantInfo info) {
                // Stored before the isAttached check, so it is kept even when no view is updated.
                data = info;
                if (isAttached()) {
                    getContext().setupView(info);
                }
            }
        };
        MySubcriber<IOUApplicantInfo> s = new MySubcriber<>(getContext(), callback, req, true, "加载中");
        ApiInterface.getIOUApplicant(req, s);
    }

    /**
     * With borrowStatus 1 the first button rejects; any other status deletes.
     */
    public void clickBtn1() {
        if (data.borrowStatus == 1) {
            reject();
        } else {
            delete();
        }
    }

    /**
     * With borrowStatus 1 the second button agrees; any other status reapplies.
     */
    public void clickBtn2() {
        if (data.borrowStatus == 1) {
            agree();
        } else {
            reapply();
        }
    }

    /**
     * Asks for confirmation first; the request is sent only from the positive button.
     */
    public void reject() {
        new AlertDialog.Builder(getContext())
                .setTitle("确认拒绝？")
                .setNegativeButton("取消", null)
                .setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestReject();
                    }
                }).show();
    }

    private void requestReject() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            // The toast and event run even after the activity has detached; only finish needs it
            // attached.
            @Override
            public void onCompleted() {
                ToastUtils.showShort("已拒绝");
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                if (isAttached()) {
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
        // The request is the same for both cases; borrowType only picks the endpoint.
        if (data.borrowType == 1) {
            ApiInterface.rejectIOU(req, s);
        } else {
            ApiInterface.rejectIOUSupply(req, s);
        }
    }

    /**
     * A loan (borrowType 1) is confirmed through IOUConfirmWindow, filled from the loaded detail;
     * what follows is up to that window. Any other type asks for the pay password and verifies it
     * with the phone-plus-password encryption. It calls agreeSupply only on a successful reply.
     */
    public void agree() {
        if (data.borrowType == 1) {
            IOUConfirmWindow window = new IOUConfirmWindow(getContext());
            window.borrowId = borrowId;
            window.borrowMoney = data.borrowMoney;
            window.userName = data.inUserName;
            window.rewardMoney = data.rewardMoney;
            window.createDate = data.createTime;
            window.backDate = data.backTime;
            window.showAtBottom();
        } else { //补货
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
                            // Called without an isAttached check; agreeSupply builds its own
                            // subscriber from getContext.
                            agreeSupply();
                        }
                    };
                    MySubcriber<String> s = new MySubcriber<>(getContext(), callback, req, true, "验证支付密码中");
                    ApiInterface.checkPayPwd(req, s);

                }
            }).showAtBottom();
        }

    }

    /**
     * Sends the agree request for a supply record. Within this class it is reached only after the
     * pay-password check.
     */
    public void agreeSupply() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("已同意");
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                if (isAttached()) {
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
        ApiInterface.agreeIOUSupply(req, s);
    }

    /**
     * Asks for confirmation, then calls requestDelete, which uses a single endpoint for both
     * borrow types.
     */
    public void delete() {
        new AlertDialog.Builder(getContext())
                .setTitle("确认删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDelete();
                    }
                }).show();

    }

    private void requestDelete() {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("删除成功");
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                if (isAttached()) {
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
        MySubcriber<Object> s = new MySubcriber<>(getContext(), callback, req, true, "删除中");
        ApiInterface.deleteIOU(req, s);
    }

    /**
     * Fetches the reapply data and opens the matching form with it under the "data" extra. Unlike
     * the other actions, this screen stays open.
     */
    public void reapply() { //重新申请借款 ，重新申请补货
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = borrowId;
        HttpResultCallback<ReApplyInfo> callback = new HttpResultCallback<ReApplyInfo>() {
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
            public void onNext(ReApplyInfo reApplyInfo) {
                if (isAttached()) {
                    // borrowType is read again when the response arrives, from the detail stored
                    // in data.
                    if (data.borrowType == 1) {
                        Intent it = new Intent(getContext(), BorrowMoneyActivity.class);
                        it.putExtra("data", reApplyInfo);
                        getContext().startActivity(it);
                    } else {
                        Intent it = new Intent(getContext(), IOUSupplyActivity.class);
                        it.putExtra("data", reApplyInfo);
                        getContext().startActivity(it);
                    }
                }
            }
        };
        MySubcriber<ReApplyInfo> s = new MySubcriber<>(getContext(), callback, req, true, "加载中");
        if (data.borrowType == 1) {
            ApiInterface.reapplyIOU(req, s);
        } else {
            ApiInterface.reapplySupply(req, s);
        }
    }
}
