/*
 * Drives the login screen in three ways: phone and password, QQ or WeChat authorization through
 * ShareSDK, and a silent token refresh for a user who is already logged in. Third-party results
 * arrive off the main thread, so onComplete packs the account id, name and avatar into a Message.
 * MyHandler then calls login(id, name, avatar) on the thread that ran attach. The loginType set
 * before authorization is carried into that request and into the bind-phone screen when the
 * account has no phone bound. Every successful path ends in loginSucceed, which stores the token
 * and leaves for RealAuthActivity or MainActivity.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.user.BindMobileActivity;
import com.zalvolin.cdh.qianbeile.user.LoadingActivity;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.user.bean.TokenInfo;
import com.zalvolin.cdh.qianbeile.user.request.LoginOtherRequest;
import com.zalvolin.cdh.qianbeile.user.request.LoginRequest;
import com.zalvolin.cdh.qianbeile.user.response.OtherLoginResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> implements PlatformActionListener {
    /**
     * Created in attach, so attach must run before any third-party authorization can deliver its
     * result.
     */
    private MyHandler mHandler;
    /**
     * Set just before authorization and reused as the request type and as the bind screen's type
     * extra; it stays 0 if neither authQQ nor authWechat ran.
     */
    private int loginType; //1微信，2qq
    /**
     * Holds the token of an account that still has to bind a phone; nothing in this class reads it
     * again.
     */
    public String tempToken;

    @Override
    public void attach(LoginActivity context) {
        super.attach(context);
        // Handler() binds to the Looper of the thread calling attach, which is where handleMessage
        // will run.
        mHandler = new MyHandler(this);
    }

    public void login(final String mobile, String pwd) {
        LoginRequest req = new LoginRequest();
        req.phone = mobile;
        // Same scheme as the other screens: the phone and password are joined and then encrypted,
        // e.g. "138" + "abc" becomes "138abc".
        req.password = DesUtil.encrypt(mobile + pwd);

        HttpResultCallback<TokenInfo> callback = new HttpResultCallback<TokenInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(TokenInfo tokenInfo) {
                ToastUtils.showShort("登录成功");
                // The phone is saved only after the server accepts the login.
                UserInfoManager.saveMobile(mobile);
                loginSucceed(tokenInfo.userToken);
            }
        };
        MySubcriber s = new MySubcriber(getContext(), callback, true, "登录中");
        ApiInterface.login(req, s);
    }

    public void authQQ() {
        loginType = 2;
        auth(ShareSDK.getPlatform(getContext(), QQ.NAME));
    }

    public void authWechat() {
        loginType = 1;
        auth(ShareSDK.getPlatform(getContext(), Wechat.NAME));
    }

    public void auth(Platform platform) {
        // This dialog is dismissed in whichever of onComplete, onError or onCancel ShareSDK calls
        // back.
        ProgressDialogUtil.showProgressDlg(getContext(), "第三方授权");
        platform.setPlatformActionListener(this);
        // Results come back to this presenter's PlatformActionListener methods, which were
        // registered on the line above.
        platform.showUser(null);//执行登录，登录后在回调里面获取用户资料
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        ProgressDialogUtil.dismissProgressDlg();
        // Other actions, or a platform that is not valid, only close the dialog and do nothing
        // more.
        if (action == Platform.ACTION_USER_INFOR || action == Platform.ACTION_AUTHORIZING) {
            if (platform.isValid()) {
                // showOnThread is used because this callback is not on the main thread.
                ToastUtils.showOnThread("授权成功", true);
                PlatformDb db = platform.getDb();
                String id = db.getUserId();
                String name = db.getUserName();
                String avatar = db.getUserIcon();
                //子线程，用handler
                Message msg = Message.obtain();
                Bundle b = new Bundle();
                b.putString("id", id);
                b.putString("name", name);
                b.putString("avatar", avatar);
                msg.setData(b);
                // The request is not sent from here; MyHandler turns this bundle into login(id,
                // name, avatar).
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ProgressDialogUtil.dismissProgressDlg();
        ToastUtils.showOnThread("授权失败", true);
        // The platform account is removed after a failure so the next attempt starts over.
        platform.removeAccount();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressDialogUtil.dismissProgressDlg();
        ToastUtils.showOnThread("授权失败", true);
        // A cancel is treated exactly like a failure.
        platform.removeAccount();
    }

    public void login(final String id, String name, String avatar) { //QQ或微信登录
        LoginOtherRequest req = new LoginOtherRequest();
        req.authId = id;
        // loginType holds the value chosen by authQQ or authWechat before this request was sent.
        req.type = loginType;
        req.nickName = name;
        req.headImg = avatar;

        HttpResultCallback<OtherLoginResponse> callback = new HttpResultCallback<OtherLoginResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(OtherLoginResponse resp) {
                if (resp.isBind == 1) { //1已绑定
                    loginSucceed(resp.userToken);
                } else {
                    if (isAttached()) {
                        tempToken = resp.userToken; //先暂存
                        Intent it = new Intent(getContext(), BindMobileActivity.class);
                        // BindMobilePresenter reads authId and type back from these extras, with
                        // type defaulting to 1.
                        it.putExtra("authId", id);
                        it.putExtra("type", loginType);
                        // BindMobilePresenter finishes with RESULT_OK on success, which
                        // LoginActivity receives under REQ_BIND_MOBILE.
                        getContext().startActivityForResult(it, LoginActivity.REQ_BIND_MOBILE);
                    }
                }
            }
        };
        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "登录中");
        ApiInterface.loginOther(req, s);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the presenter in memory.
         */
        private WeakReference<LoginPresenter> reference;

        MyHandler(LoginPresenter presenter) {
            reference = new WeakReference(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginPresenter presenter = reference.get();
            // If the presenter has already been collected, the authorization result is silently
            // dropped.
            if (presenter != null) { //Presenter对象不为null
                Bundle b = msg.getData();
                String id = b.getString("id");
                String name = b.getString("name");
                String avatar = b.getString("avatar");
                presenter.login(id, name, avatar);
            }
        }
    }

    /**
     * Does nothing unless UserInfoManager reports a stored login; otherwise it refreshes the token
     * with an empty BaseRequest.
     */
    public void checkAutoLogin() {
        if (!UserInfoManager.isLogin()) {
            return;
        }
        HttpResultCallback<TokenInfo> callback = new HttpResultCallback<TokenInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
                //刷新失败，关闭LoadingActivity回到登录页
                if (LoadingActivity.instance != null) {
                    // A failed refresh closes the loading screen so the login page underneath is
                    // shown.
                    LoadingActivity.instance.finish();
                }
            }

            @Override
            public void onNext(final TokenInfo tokenInfo) {
                // Waits 3000 ms before leaving the loading screen; Handler() needs a Looper on the
                // thread that runs onNext.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh result supplies token here, while the login paths use
                        // userToken.
                        loginSucceed(tokenInfo.token);
                    }
                }, 3000);
            }
        };
        // The refresh shows no progress text (false and "") and sends the request object held by
        // the subscriber.
        MySubcriber s = new MySubcriber(getContext(), callback, new BaseRequest(), false, "");
        ApiInterface.refreshToken(s.req, s);
    }

    /**
     * Shared end point of password login, bound third-party login and auto-login.
     */
    public void loginSucceed(String newToken) {
        //关闭第一个LoadingActivity
        UserInfoManager.saveToken(newToken);
        // The new token is saved before refreshUserInfo is called, so the refresh starts after the
        // stored token has changed.
        UserInfoManager.refreshUserInfo(null);
        if (LoadingActivity.instance != null) {
            LoadingActivity.instance.finish();
        }
        //跳转到主页
        if (isAttached() && getContext().autoLogin) { //让用户实名认证
            Intent intent = new Intent(getContext(), RealAuthActivity.class);
            intent.putExtra("isRegister", true);
            getContext().startActivity(intent);
            getContext().finish();
        } else if (isAttached()) {
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
            getContext().finish();
        }
    }
}
