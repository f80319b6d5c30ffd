/*
 * Keeps the login state: the token and mobile number live in preferences under fixed keys, while
 * the current UserInfo sits in a static field. Login is judged only by a non-empty token, so
 * clearUserInfo logs out by writing an empty token and dropping the cached info. refreshUserInfo
 * fetches the user from the server and updates the static field before notifying the listener.
 */
package com.zalvolin.cdh.qianbeile.manager;

import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.QianBeiLeApp;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

/**
 * Description: 用户信息管理
 */

public class UserInfoManager {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_MOBILE = "user_mobile";

    public static UserInfo userInfo = null;

    public static void saveToken(String token) {
        PreferenceUtils.setPrefString(QianBeiLeApp.applicationContext, KEY_TOKEN, token);
    }

    public static String getToken() {
        // Returns an empty string when no token was ever saved, which isLogin reads as logged out.
        return PreferenceUtils.getPrefString(QianBeiLeApp.applicationContext, KEY_TOKEN, "");
    }

    public static void saveMobile(String mobile) {
        PreferenceUtils.setPrefString(QianBeiLeApp.applicationContext, KEY_MOBILE, mobile);
    }

    public static String getMobile() {
        return PreferenceUtils.getPrefString(QianBeiLeApp.applicationContext, KEY_MOBILE, "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void clearUserInfo() {
        saveToken("");//token清为空字符串
        userInfo = null;

    }

    /**
     * 刷新用户信息
     */
    public static void refreshUserInfo(final OnUserLoadListener listener) {
        HttpResultCallback<UserInfo> callback = new HttpResultCallback<UserInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                // On failure userInfo keeps its old value and the listener is not called; only a
                // toast shows the error message.
                ToastUtils.showShort(e.getMessage());
            }

            @Override public void onNext(UserInfo info) {
                // The static field is set before the listener runs, so the listener can also read
                // the new info through userInfo.
                userInfo = info;
                if (null != listener) {
                    listener.onUserLoaded(info);
                }
            }
        };
        MySubcriber subcriber = new MySubcriber<UserInfo>(callback, new BaseRequest());
        ApiInterface.getUserInfo(subcriber.req, subcriber);
    }

    public interface OnUserLoadListener {
        void onUserLoaded(UserInfo user);
    }
}
