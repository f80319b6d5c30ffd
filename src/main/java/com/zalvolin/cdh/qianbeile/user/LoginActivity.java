/*
 * Login screen that validates mobile and password and passes them to LoginPresenter.login, or
 * starts QQ and WeChat authorisation through the presenter. An intent delivered to the running
 * activity can carry a mobile, a password and an autoLogin flag, which onResume then uses to fill
 * the fields and press login. A result from the register screen picks a third-party login, and a
 * successful bind-mobile result finishes login with the presenter's tempToken.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.user.presenter.LoginPresenter;

public class LoginActivity extends BasePActivity<LoginActivity, LoginPresenter> {

    @BindView(R.id.edLoginMobile)
    EditText edLoginMobile;
    @BindView(R.id.edLoginPwd)
    EditText edLoginPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;
    @BindView(R.id.tvWechatLogin)
    TextView tvWechatLogin;
    @BindView(R.id.tvToRegister)
    TextView tvToRegister;
    @BindView(R.id.tvQQLogin)
    TextView tvQQLogin;

    private String mMobile;
    private String mPassword;

    /**
     * Request codes matched in onActivityResult; only RESULT_OK results are acted on.
     */
    public static final int REQ_REGISTER = 0x100;
    public static final int REQ_BIND_MOBILE = 0x101;

    /**
     * Set only in onNewIntent. When true, the next onResume fills in the passed mobile and password
     * and presses login.
     */
    public boolean autoLogin;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoManager.isLogin()) {
            // An existing session starts LoadingActivity, but this activity still builds its view
            // and runs the auto-login check.
            startActivity(new Intent(this, LoadingActivity.class));
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        mPresenter.checkAutoLogin();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onNewIntent runs before onResume, so the extras it read are applied here, once: the
        // password is dropped after use, while the flag stays for loginSucceed.
        if (autoLogin && mPassword != null){
            edLoginMobile.setText(mMobile);
            edLoginPwd.setText(mPassword);
            mPassword = null;
            // callOnClick goes through the login branch of onViewClicked, so the same empty and
            // length checks apply to the passed values.
            btnLogin.callOnClick();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        autoLogin = intent.getBooleanExtra("autoLogin",false);
        mMobile = intent.getStringExtra("mobile");
        // Values are only stored here; a missing pwd extra is null, which keeps onResume from
        // auto-submitting.
        mPassword = intent.getStringExtra("pwd");
    }

    public void initView() {
        // The mobile field is prefilled from UserInfoManager, and both fields get a clear button.
        edLoginMobile.setText(UserInfoManager.getMobile());
        ViewUtil.setEditWithClearButton(edLoginMobile, R.mipmap.btn_close_gray);
        ViewUtil.setEditWithClearButton(edLoginPwd, R.mipmap.btn_close_gray);
    }

    @OnClick({R.id.tvToRegister, R.id.btnLogin, R.id.tvFindPwd,R.id.tvQQLogin,R.id.tvWechatLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToRegister:
                startActivityForResult(new Intent(this,RegisterActivity.class),REQ_REGISTER);
                break;
            case R.id.btnLogin:
                if (!ViewUtil.checkEditEmpty(edLoginMobile, "请输入手机号") &&
                        !ViewUtil.checkEditEmpty(edLoginPwd, "请输入6-12位数字或字母")) {
                    if (edLoginPwd.getText().length() < 6) {
                        ToastUtils.showShort("请输入6-12位数字或字母");
                        return;
                    }
                    mPresenter.login(edLoginMobile.getText().toString(), edLoginPwd.getText().toString());
                }
                break;
            case R.id.tvFindPwd:
                Intent it = new Intent(LoginActivity.this, ResetPwdActivity.class);
                // This screen sends type 1. ModifyPwdActivity sends 2 from its payment-password
                // screen, and ResetPwdActivity limits its fields to six digits when its
                // presenter's type is 2.
                it.putExtra("type",1);
                startActivity(it);
                break;
            case R.id.tvQQLogin:
                mPresenter.authQQ();
                break;
            case R.id.tvWechatLogin:
                mPresenter.authWechat();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_BIND_MOBILE && resultCode == RESULT_OK){
            // Login completes with whatever tempToken the presenter holds when the bind screen
            // returns OK.
            mPresenter.loginSucceed(mPresenter.tempToken);
        }else if (requestCode == REQ_REGISTER && resultCode == RESULT_OK){
            // RegisterActivity returns the chosen third-party login: 1 = WeChat, otherwise QQ
            int type = data.getIntExtra("type",1);
            if (type == 1){
                mPresenter.authWechat();
            }else {
                mPresenter.authQQ();
            }
        }
    }
}
