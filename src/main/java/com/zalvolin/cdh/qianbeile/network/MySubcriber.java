/*
 * Wraps an HttpResultCallback in an RxJava Subscriber, optionally showing a progress dialog while
 * the stream runs and writing the logged-in user's token into the request at subscription. It
 * dismisses the dialog and then forwards items, errors and completion to the callback.
 * ApiException codes get extra handling: a token timeout clears user info and opens the login
 * screen, a password error shows a toast, and an unset payment password offers a dialog that leads
 * to the password screen.
 */
package com.zalvolin.cdh.qianbeile.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zalvolin.cdh.projectbase.network.ApiException;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.user.ModifyPwdActivity;

import rx.Subscriber;

/**
 * 封装Subscriber处理
 */
public class MySubcriber<V> extends Subscriber<V> {
    private Context context;
    private HttpResultCallback callback;
    private boolean isShowProgress;
    private String tipMsg;

    /**
     * Null unless given to a constructor; when set, onStart overwrites its token field whenever a
     * user is logged in.
     */
    public BaseRequest req;

    /**
     * With no context the error handling below cannot open activities or dialogs.
     */
    public MySubcriber(HttpResultCallback callback) {
        this(null, callback, false, null);
    }

    public MySubcriber(HttpResultCallback callback, BaseRequest req) {
        this(null, callback, req, false, null);
    }

    public MySubcriber(Context context, HttpResultCallback callback, boolean isShowProgress, String tipMsg) {
        this(context, callback, null, isShowProgress, tipMsg);
    }

    public MySubcriber(Context context, HttpResultCallback callback, BaseRequest req, boolean isShowProgress, String tipMsg) {
        this.context = context;
        this.callback = callback;
        this.isShowProgress = isShowProgress;
        this.tipMsg = tipMsg;
        this.req = req;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowProgress) { //显示弹出框
            ProgressDialogUtil.showProgressDlg(context, tipMsg);
        }
        // onStart runs on each subscription, so the token is read from the current login state
        // every time.
        if (req != null && UserInfoManager.isLogin()) {
            req.token = UserInfoManager.getToken();
        }
    }

    @Override
    public void onCompleted() {
        if (isShowProgress) { //关闭弹出框
            ProgressDialogUtil.dismissProgressDlg();
        }
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isShowProgress) {
            ProgressDialogUtil.dismissProgressDlg();
        }
        if (callback != null) {
            // The callback sees every error first, including codes that are also handled below.
            callback.onError(e);
        }
        if (e instanceof ApiException) {
            if (((ApiException) e).code == ApiHost.TOKEN_TIMEOUT) {
                UserInfoManager.clearUserInfo(); //token过期
                // Inside the login screen itself, user info is still cleared but no toast or new
                // login screen follows.
                if (!(context instanceof LoginActivity)) { //避免重复跳转
                    ToastUtils.showShort("登录超时，为保证您的账号安全，请重新登录");
                    // With a null context the toast still shows, but no navigation happens.
                    if (context != null) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            } else if(((ApiException) e).code == ApiHost.PASSWORD_ERROR){
                ToastUtils.showShort(e.getMessage());
            } else if(((ApiException) e).code == ApiHost.PASSWORD_NOSET && context != null){
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("请前去设置支付密码")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, ModifyPwdActivity.class);
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    @Override
    public void onNext(V t) {
        // For a one-item stream the dialog is dismissed here and again in onCompleted.
        if (isShowProgress) {
            ProgressDialogUtil.dismissProgressDlg();
        }
        if (callback != null) {
            callback.onNext(t);
        }
    }
}
