/*
 * Runs the network, photo and location work behind RealAuthActivity and reports back through its
 * public methods, usually only while it is attached. attach must run first: it reads authStatus
 * and creates the photo window that pickPhoto and the activity's onActivityResult use. The paid
 * submit chains across both classes. checkMoney leads to moneyEnough or a recharge dialog,
 * checkPayPwd leads to checkPayPwdSuccess, and submit ends in bank binding. Request errors are
 * shown as toasts.
 */
package com.zalvolin.cdh.qianbeile.realauth.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.realauth.request.AuthRequest;
import com.zalvolin.cdh.qianbeile.realauth.response.AuthUrlResponse;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;
import com.zalvolin.cdh.qianbeile.widget.dialog.PickPhotoWindow;

/**
 * RealAuth Presenter
 */
public class RealAuthPresenter extends BasePresenter<RealAuthActivity>
        implements PickPhotoWindow.PhotoUploadCallback {

    /**
     * Public so the activity can forward onActivityResult to it. It calls uploadSucceed here when
     * an upload finishes.
     */
    public PickPhotoWindow photoWindow;
    /**
     * Built on the first low balance and reused afterwards.
     */
    private AlertDialog mRechargeDialog;
    public int authStatus;

    @Override
    public void attach(RealAuthActivity context) {
        super.attach(context);
        // Defaults to 0 when the extra is absent. The activity locks the form when it is 3.
        authStatus = context.getIntent().getIntExtra("status", 0);
        photoWindow = new PickPhotoWindow(getContext());
        photoWindow.setPhotoUploadCallback(this);
    }

    /**
     * 查询实名认证信息
     */
    public void loadAuthInfo() {
        // Results fill the form through setupView. A failure only toasts and leaves the form as it
        // was.
        HttpResultCallback<AuthInfo> callback = new HttpResultCallback<AuthInfo>() {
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
            public void onNext(AuthInfo authInfo) {
                if (isAttached()) {
                    getContext().setupView(authInfo);
                }
            }
        };

        MySubcriber<AuthInfo> subcriber = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载数据");
        ApiInterface.getAuthInfo(subcriber.req, subcriber);
    }

    public void pickPhoto(int type) {
        // The type goes to the window, but which ImageView gets the result is set by the
        // activity's pickImage.
        photoWindow.setType(type);
        photoWindow.showAtBottom();
    }

    @Override
    public void uploadSucceed(String fileUrl) {
        if (isAttached()) {
            getContext().setImagePhoto(fileUrl);
        }
    }

    /**
     * 验证账户余额
     */
    public void checkMoney() {
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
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
            public void onNext(TotalMoneyInfo totalMoneyInfo) {
                // The threshold equals the monthly fee in the activity's dialog. A balance of 6.8
                // or more leads to password entry. A balance of 5.0 shows the recharge dialog,
                // whose confirm button opens RechargeActivity.
                if (totalMoneyInfo.totalMoney >= 6.8) {
                    getContext().moneyEnough();
                } else {
                    if (mRechargeDialog == null) {
                        mRechargeDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您的账户余额不足，首次充值建议至少不低于11.8元").setNegativeButton("取消", null).setPositiveButton("我要充值", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getContext(), RechargeActivity.class);
                                getContext().startActivity(intent);
                            }
                        }).create();
                    }

                    mRechargeDialog.show();
                }
            }
        };

        MySubcriber<TotalMoneyInfo> subscriber = new MySubcriber<>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(subscriber.req, subscriber);
    }


    public void submit(String realName, String idCardNum, String zmxyScore, String qqNo, String address, String idCardImgFront, String idCardImgBack, String idCardImgHand) {
        AuthRequest req = new AuthRequest();
        req.realName = realName;
        req.idCardNum = idCardNum;
        req.zmxyScore = zmxyScore;
        req.qqNo = qqNo;
        req.address = address;
        req.idCardImgFront = idCardImgFront;
        req.idCardImgBack = idCardImgBack;
        req.idCardImgHand = idCardImgHand;
        // Navigation hangs on onCompleted, and the onNext body is ignored. On completion the user
        // goes to bank binding and the screen closes.
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                if (isAttached()) {
                    getContext().addBankAuth();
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

        MySubcriber<Object> subcriber = new MySubcriber<>(getContext(), callback, req, true, "提交中");
        ApiInterface.submitAuth(req, subcriber);
    }

    /**
     * 获取授权链接
     */
    public void getAuthUrl() {
        // The returned url is opened through startUrl in WebLoadActivity.
        BaseRequest req = new BaseRequest();
        HttpResultCallback<AuthUrlResponse> callback = new HttpResultCallback<AuthUrlResponse>() {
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
            public void onNext(AuthUrlResponse authUrlResponse) {
                if (isAttached()) {
                    getContext().startUrl(authUrlResponse.url);
                }
            }
        };

        MySubcriber<AuthUrlResponse> subscriber = new MySubcriber<>(getContext(), callback, req, true, "提交中");
        ApiInterface.getAuthUrl(req, subscriber);
    }

    public void checkPayPwd(String psw) {
        PayPwdRequest request = new PayPwdRequest();
        // The typed password is not sent alone. The user's phone is prepended, and the whole
        // string is passed through DesUtil.encrypt.
        request.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone + psw);

        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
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
            public void onNext(String s) {
                // Success triggers checkPayPwdSuccess, which validates the form and does the real
                // submit.
                if (isAttached()) {
                    getContext().checkPayPwdSuccess();
                }
            }
        };

        MySubcriber<String> subscriber = new MySubcriber<>(getContext(), callback, request, true, "验证支付密码中");
        ApiInterface.checkPayPwd(request, subscriber);
    }
    /**
     * Each call builds its own client for a single fix. The listener and options are set before
     * startLocation so that the fix uses them. The address, which may be empty, goes to
     * getAddressSuccess, and that method supplies a default.
     */
    public void getAddress(){
        //初始化定位
        AMapLocationClient  mlocationClient = new AMapLocationClient(getContext());
        //初始化定位参数
        AMapLocationClientOption  mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {//定位回调，填入地址
                if (isAttached()){
                    getContext().getAddressSuccess(aMapLocation.getAddress());
                }
            }
        });

        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //只定位一次
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }
}
