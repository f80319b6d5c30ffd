/*
 * Registration screen that checks mobile and code, then hands mobile, code and the edRecommCode
 * text to RegisterPresenter.register. Its WeChat and QQ links do not log in themselves: they
 * finish with RESULT_OK and a type extra, which LoginActivity turns into the matching
 * authorisation. The code button requests a code for the entered mobile through CountDownButton.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.user.presenter.RegisterPresenter;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

public class RegisterActivity extends BasePActivity<RegisterActivity, RegisterPresenter>{
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.edMobile)
    public EditText edMobile;
    @BindView(R.id.btnVCode)
    public CountDownButton btnVCode;
    @BindView(R.id.edVCode)
    public EditText edVCode;
    @BindView(R.id.edRecommCode)
    public EditText edRecommCode;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.tvTopLogin)
    public TextView tvTopLogin;
    @BindView(R.id.tvWechatLogin)
    public TextView tvWechatLogin;
    @BindView(R.id.tvQQLogin)
    public TextView tvQQLogin;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTopBar("注册");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The countdown button's start and stop calls follow the activity's own, paired in onStart
        // and onStop.
        btnVCode.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        btnVCode.onStop();
    }

    @OnClick({R.id.ivBack, R.id.btnRegister,R.id.tvQQLogin,R.id.tvWechatLogin,R.id.btnVCode,R.id.tvTopLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnRegister:
                // The || stops at the first empty field, so an empty mobile is reported and the
                // code field is not checked; edRecommCode may be left empty.
                if (ViewUtil.checkEditEmpty(edMobile,"请输入手机号")
                        || ViewUtil.checkEditEmpty(edVCode,"请输入验证码")){
                    return;
                }
                mPresenter.register(edMobile.getText().toString()
                ,edVCode.getText().toString()
                ,edRecommCode.getText().toString());
                break;
            case R.id.tvWechatLogin:
                Intent wx = new Intent();
                // LoginActivity reads this type with a default of 1 and starts WeChat for 1 and QQ
                // for anything else.
                wx.putExtra("type",1);
                setResult(RESULT_OK,wx);
                finish();
                break;
            case R.id.tvQQLogin:
                Intent qq = new Intent();
                qq.putExtra("type",2);
                // The receiving side treats any type other than 1 as QQ; this screen uses 2.
                setResult(RESULT_OK,qq);
                finish();
                break;
            case R.id.btnVCode:
                if (!ViewUtil.checkEditEmpty(edMobile, "请输入手机号")) {
                    // This screen passes 1 as the second argument; BindMobileActivity and
                    // ResetPwdActivity pass 3 and 2.
                    btnVCode.getVCode(edMobile.getText().toString(),1,null);
                }
                break;
            case R.id.tvTopLogin:
                // Returns to the caller without setting a result, so LoginActivity takes no
                // action.
                finish();
                break;
        }
    }
}
