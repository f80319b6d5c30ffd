/*
 * Resets a forgotten password with the phone, the verification code and a new password. The type
 * comes from the launching intent in attach, defaulting to 1, and it must be set before submit.
 * The password is encrypted with the phone prefixed, as at login. On completion the screen closes.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.ResetPwdActivity;
import com.zalvolin.cdh.qianbeile.user.request.ResetPwdRequest;

public class ResetPwdPresenter extends BasePresenter<ResetPwdActivity> {
    public int type;

    @Override
    public void attach(ResetPwdActivity context) {
        super.attach(context);
        type = context.getIntent().getIntExtra("type", 1);
    }

    public void submit(String mobile, String vcode, String pwd) {
        ResetPwdRequest req = new ResetPwdRequest();
        req.phone = mobile;
        req.verifyCode = vcode;
        // The login screen encrypts the same way, e.g. "138" + "xyz" gives "138xyz", so the new
        // password is sent in the form login sends.
        req.password = DesUtil.encrypt(mobile + pwd);
        req.type = type;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Success is signalled only by completion, and onNext is not used.
                ToastUtils.showShort("设置成功");
                // Guards against finishing an activity that has already detached.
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
        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "重置中");
        ApiInterface.resetPwd(req, s);
    }
}
