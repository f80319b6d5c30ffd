/*
 * Changes the login or payment password. init reads the presenter's type; type 2 restricts both
 * new-password fields to six digits, adds a forgot-password action that opens ResetPwdActivity,
 * and attaches this activity as the TextWatcher of both fields. Submit checks the new password and
 * its confirmation, then passes the old and new values to ModifyPwdPresenter.submit.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zalvolin.cdh.qianbeile.user.presenter.ModifyPwdPresenter;

public class ModifyPwdActivity extends BasePActivity<ModifyPwdActivity, ModifyPwdPresenter> implements TextWatcher{

    @BindView(R.id.edPwdOld)
    EditText edPwdOld;
    @BindView(R.id.edPwd1)
    EditText edPwd1;
    @BindView(R.id.edPwd2)
    EditText edPwd2;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // type 2: payment password, limited to 6 digits
        if (mPresenter.type == 2){
            initTopBar("修改支付密码");
            edPwd1.setHint("6位数字");
            // LengthFilter(6) together with the 6-character minimum in onViewClicked means a
            // payment password must be exactly six digits.
            edPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edPwd1.setInputType(InputType.TYPE_CLASS_NUMBER);
            edPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edPwd2.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher is attached only in this branch, so afterTextChanged toasts only on the
            // payment-password screen.
            edPwd1.addTextChangedListener(this);
            edPwd2.addTextChangedListener(this);
            setRightTextButton("忘记密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(ModifyPwdActivity.this, ResetPwdActivity.class);
                    // The reset screen gets type 2, the value its init checks before applying the
                    // six-digit limit.
                    it.putExtra("type",2);
                    startActivity(it);
                }
            });
        }else {
            initTopBar("修改登陆密码");
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        if (!ViewUtil.checkEditEmpty(edPwd1, "请输入新密码")) {
            // Checked before the confirmation, so "1234" gets the short-password toast even when
            // the second field is empty.
            if (edPwd1.getText().length() < 6) {
                ToastUtils.showShort("密码过短");
                return;
            }
            if (!ViewUtil.checkEditEmpty(edPwd2, "请再次输入密码")) {
                if (!TextUtils.equals(edPwd1.getText(), edPwd2.getText())) {
                    ToastUtils.showShort("两次输入密码不一致");
                    return;
                }
                mPresenter.submit(edPwdOld.getText().toString(), edPwd1.getText().toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for either field each time its text ends at six characters, for example on typing
        // the sixth digit or pasting six. An edit that leaves the length at six repeats the toast.
        if (s.toString().length() == 6){
            ToastUtils.showShort("支付密码为6位数字");
        }
    }
}
