/*
 * Screen that binds a mobile number and sets a password. It checks the mobile, code and two
 * password fields in order, then hands them to BindMobilePresenter.submit. The verification-code
 * button sends the mobile number through CountDownButton.getVCode and also receives the activity's
 * start and stop callbacks.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.user.presenter.BindMobilePresenter;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

public class BindMobileActivity extends BasePActivity<BindMobileActivity, BindMobilePresenter> {

    @BindView(R.id.edMobile)
    EditText edMobile;
    @BindView(R.id.btnVCode)
    CountDownButton btnVCode;
    @BindView(R.id.edVCode)
    EditText edVCode;
    @BindView(R.id.edPwd1)
    EditText edPwd1;
    @BindView(R.id.edPwd2)
    EditText edPwd2;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the reset-password layout, so the bound view IDs match those of ResetPwdActivity.
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTopBar("绑定手机");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are forwarded in pairs to the countdown button, which ButterKnife binds
        // in onCreate before either callback runs.
        btnVCode.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        btnVCode.onStop();
    }

    @OnClick({R.id.btnSubmit, R.id.btnVCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // checkEditEmpty is true for an empty field and takes that field's prompt; the
                // chain stops at the first empty field, in screen order.
                if (!ViewUtil.checkEditEmpty(edMobile, "请输入手机号")
                        && !ViewUtil.checkEditEmpty(edVCode, "请输入验证码")
                        && !ViewUtil.checkEditEmpty(edPwd1, "请输入新密码")) {
                    // Length is checked before the confirmation field, so "12345" with an empty
                    // confirmation reports a short password first.
                    if (edPwd1.getText().length() < 6) {
                        ToastUtils.showShort("密码过短");
                        return;
                    }
                    if (!ViewUtil.checkEditEmpty(edPwd2, "请再次输入密码")) {
                        // TextUtils.equals compares the two Editables character by character, not
                        // by reference.
                        if (!TextUtils.equals(edPwd1.getText(), edPwd2.getText())) {
                            ToastUtils.showShort("两次输入密码不一致");
                            return;
                        }
                        mPresenter.submit(edMobile.getText().toString()
                                , edVCode.getText().toString()
                                , edPwd1.getText().toString());
                    }
                }
                break;
            case R.id.btnVCode:
                if (!ViewUtil.checkEditEmpty(edMobile, "请输入手机号")) {
                    // Only the mobile field must be filled to request a code; this screen passes 3
                    // as the second argument, where the register and reset screens pass 1 and 2.
                    btnVCode.getVCode(edMobile.getText().toString(),3,null);
                }
                break;
        }
    }
}
