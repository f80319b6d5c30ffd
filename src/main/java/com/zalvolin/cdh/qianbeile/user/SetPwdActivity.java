/*
 * Sets a new password after loading the presenter's intent data. Submit requires both fields to be
 * filled, a length of at least six and equal entries before SetPwdPresenter.modifyPwd receives the
 * new value.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.user.presenter.SetPwdPresenter;

public class SetPwdActivity extends BasePActivity<SetPwdActivity, SetPwdPresenter> {

    @BindView(R.id.edPwd1)
    EditText edPwd1;
    @BindView(R.id.edPwd2)
    EditText edPwd2;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected SetPwdPresenter createPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getIntentData runs before the title is set and before any submit, so the presenter holds
        // its data by the time modifyPwd is called.
        mPresenter.getIntentData();
        initTopBar("修改密码");
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Login rejects passwords shorter than 6 characters, so the same minimum applies here.
        if (!ViewUtil.checkEditEmpty(edPwd1, "请设置新密码")
                && !ViewUtil.checkEditEmpty(edPwd2, "请再次输入新密码")) {
            // Both fields are checked for emptiness first, then length, then equality: "abc123"
            // and "abc124" pass the length check and fail on the mismatch.
            if (edPwd1.getText().length() < 6) {
                ToastUtils.showShort("密码过短");
            } else if (!TextUtils.equals(edPwd1.getText().toString(), edPwd2.getText().toString())) {
                ToastUtils.showShort("两次输入密码不一致");
            } else {
                mPresenter.modifyPwd(edPwd1.getText().toString());
            }
        }
    }
}
