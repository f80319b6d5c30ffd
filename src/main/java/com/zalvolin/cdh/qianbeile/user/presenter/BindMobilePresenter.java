/*
 * Completes a third-party login by binding a phone number to the authorized account. The authId
 * and type come from the extras LoginPresenter puts on the intent that opens this screen. The
 * password is encrypted together with the phone number before it is sent. On success the screen
 * finishes with RESULT_OK, so LoginActivity gets its REQ_BIND_MOBILE result.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import android.app.Activity;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.BindMobileActivity;
import com.zalvolin.cdh.qianbeile.user.request.BindMobileRequest;

public class BindMobilePresenter extends BasePresenter<BindMobileActivity> {
    public void submit(final String mobile, String vcode, String pwd) {
        BindMobileRequest req = new BindMobileRequest();
        req.phone = mobile;
        req.verifyCode = vcode;
        // The plaintext is the phone followed by the password, e.g. "138" + "abc" gives "138abc"
        // before encryption.
        req.password = DesUtil.encrypt(mobile + pwd);
        req.authId = getContext().getIntent().getStringExtra("authId");
        // Falls back to 1 when the launching intent carries no type extra.
        req.type = getContext().getIntent().getIntExtra("type", 1);

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // The response body is not used, so success is handled here and onNext stays
                // empty.
                ToastUtils.showShort("绑定成功");
                // The reply arrives asynchronously and the activity may already be detached, so it
                // is only touched when isAttached() holds.
                if (isAttached()) {
                    getContext().setResult(Activity.RESULT_OK);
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
        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "绑定中");
        ApiInterface.bindMobile(req, s);
    }
}
