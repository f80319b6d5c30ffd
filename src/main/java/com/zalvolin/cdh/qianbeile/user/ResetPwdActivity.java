/*
 * Resets a password from a mobile number and a verification code. The code button asks
 * CountDownButton for a code for the entered mobile, and submit validates all four fields before
 * ResetPwdPresenter.submit receives the mobile, code and new password. LoginActivity sends type 1
 * and ModifyPwdActivity's forgot-password action sends 2; when the presenter's type is 2, both
 * password fields accept at most six digits.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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
import com.zalvolin.cdh.qianbeile.user.presenter.ResetPwdPresenter;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

public class ResetPwdActivity extends BasePActivity<ResetPwdActivity, ResetPwdPresenter> {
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
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The title is the same for both types; only the input limits differ.
        initTopBar("找回密码");

        if (mPresenter.type == 2){
            // With this 6-character maximum and the 6-character minimum in onViewClicked, type 2
            // accepts exactly six digits; other types have no cap here.
            edPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edPwd1.setInputType(InputType.TYPE_CLASS_NUMBER);
            edPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edPwd2.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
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
                // Each check takes its field's prompt, and the && chain stops at the first empty
                // field, starting with the mobile.
                if (!ViewUtil.checkEditEmpty(edMobile, "请输入手机号")
                        && !ViewUtil.checkEditEmpty(edVCode, "请输入验证码")
                        && !ViewUtil.checkEditEmpty(edPwd1, "请输入新密码")) {
                    // Length comes before the confirmation check, so "abc" is rejected as too
                    // short even when the second field is empty.
                    if (edPwd1.getText().length() < 6) {
                        ToastUtils.showShort("密码过短");
                        return;
                    }
                    if (!ViewUtil.checkEditEmpty(edPwd2, "请再次输入密码")) {
                        // Compares the contents of the two Editables; on a mismatch the toast is
                        // shown and nothing is submitted.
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
                    // Only the mobile is needed to request a code; this screen passes 2.
                    btnVCode.getVCode(edMobile.getText().toString(),2,null);
                }
                break;
        }
    }
}
