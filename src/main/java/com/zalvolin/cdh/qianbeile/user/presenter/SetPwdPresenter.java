/*
 * Finishes registration by setting a password for the phone and code handed over by
 * RegisterPresenter. getIntentData must be called before modifyPwd, or both mobile and vcode stay
 * null. On success it opens LoginActivity with the phone, the plain password and autoLogin set to
 * true. LoginPresenter then routes the new user to RealAuthActivity.
 */
package com.zalvolin.cdh.qianbeile.user.presenter;

import android.content.Intent;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.user.SetPwdActivity;
import com.zalvolin.cdh.qianbeile.user.request.SetPwdRequest;

public class SetPwdPresenter extends BasePresenter<SetPwdActivity> {
	/**
	 * Filled only by getIntentData and read by modifyPwd and its callback.
	 */
	private String mobile;
	private String vcode;

	public void getIntentData() {
		Intent intent = getContext().getIntent();
		mobile = intent.getStringExtra("mobile");
		vcode = intent.getStringExtra("vcode");
	}

	public void modifyPwd(final String pwd) {
		SetPwdRequest req = new SetPwdRequest();
		req.phone = mobile;
		req.verifyCode = vcode;
		// Encrypted as phone plus password, the same way login does it, so the later automatic
		// login matches it.
		req.password = DesUtil.encrypt(mobile + pwd);
		HttpResultCallback callback = new HttpResultCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onCompleted() {
				ToastUtils.showShort("设置成功");
				if (isAttached()) {
					Intent intent = new Intent(getContext(), LoginActivity.class);
					intent.putExtra("mobile", mobile);
					// The plain password is passed on so the login screen can sign in without
					// asking again.
					intent.putExtra("pwd", pwd);
					// LoginPresenter.loginSucceed checks the activity's autoLogin field to choose
					// RealAuthActivity over MainActivity.
					intent.putExtra("autoLogin", true);
					getContext().startActivity(intent);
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
		MySubcriber s = new MySubcriber(getContext(), callback, true, "提交中");
		ApiInterface.setPwd(req, s);
	}

}
