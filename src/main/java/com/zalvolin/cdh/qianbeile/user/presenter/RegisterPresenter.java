/*
 * Submits the first registration step, made of the phone, the verification code and an optional
 * referral code. On completion it passes the phone and code on to SetPwdActivity, where
 * SetPwdPresenter reads them back with getIntentData to finish with a password. No password is
 * sent in this step. Errors are shown as a toast, and the user stays on this screen.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import android.content.Intent;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.RegisterActivity;
import com.zalvolin.cdh.qianbeile.user.SetPwdActivity;
import com.zalvolin.cdh.qianbeile.user.request.RegisterRequest;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {
    public void register(final String mobile, final String vcode, String recommCode) {
        RegisterRequest req = new RegisterRequest();
        req.phone = mobile;
        req.verifyCode = vcode;
        req.recommendCode = recommCode;
        // The callback is untyped because the reply carries nothing this step uses.
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("提交成功");
                if (isAttached()) {
                    Intent it = new Intent(getContext(), SetPwdActivity.class);
                    // The extra keys "mobile" and "vcode" must match the keys
                    // SetPwdPresenter.getIntentData reads.
                    it.putExtra("mobile", mobile);
                    it.putExtra("vcode", vcode);
                    getContext().startActivity(it);
                    // Registration is finished so that going back from the password screen does
                    // not return here.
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
        MySubcriber s = new MySubcriber(getContext(), callback, true, "提交中");
        ApiInterface.register(req, s);
    }
}
