/*
 * Changes the current user's password. The type is taken from the launching intent in attach, so
 * submit must run after attach. Both the old and the new password are prefixed with the phone from
 * UserInfoManager.userInfo before encryption. That means the user info must already be loaded. The
 * screen closes once the server reports completion.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.ModifyPwdActivity;
import com.zalvolin.cdh.qianbeile.user.request.ModifyPwdRequest;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdActivity> {
    public int type;

    @Override
    public void attach(ModifyPwdActivity context) {
        super.attach(context);
        // Falls back to 1 when the launching intent has no type extra.
        type = context.getIntent().getIntExtra("type", 1);
    }

    public void submit(String oldPwd, String newPwd) {
        ModifyPwdRequest req = new ModifyPwdRequest();
        // Both passwords get the same phone prefix, e.g. phone "138" and old password "abc" give
        // "138abc" before encryption.
        req.oldPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + oldPwd);
        req.newPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + newPwd);
        req.type = type;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // The response body is ignored, so completion alone means success.
                ToastUtils.showShort("修改成功");
                // The activity may have been detached while the request was in flight.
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
        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "修改中");
        ApiInterface.modifyPwd(req, s);
    }
}
