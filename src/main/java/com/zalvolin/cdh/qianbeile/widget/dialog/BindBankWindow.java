/*
 * Dialog that completes bank card binding with an SMS verification code. Opening it sends a code
 * at once, using the public card, phone, name and ID fields, which must be set before initDlgView
 * runs. The countdown button tracks that send: it starts before each request and stops on a send
 * error or when the dialog closes. On confirm, the entered code and the card details go to the
 * bind call. A successful bind posts an EventBus message, then closes both the dialog and its host
 * Activity.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.request.BankCardRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BindBankRequest;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定银行卡
 */

public class BindBankWindow extends CommonDialog implements View.OnClickListener {
    public String cardNo, realname;
    private EditText edVCode;
    private CountDownButton btnVCode;
    public String IDNo;
    public String phone;

    public BindBankWindow(Context context) {
        super(context, R.layout.window_bind_bank, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        edVCode = getView(R.id.edVCode);
        btnVCode = getView(R.id.btnVCode);
        btnVCode.setOnClickListener(this);
        getView(R.id.ivDlgClose).setOnClickListener(this);
        getView(R.id.btnOK).setOnClickListener(this);
        // A code is sent as soon as the view is built, so the user does not need to press the
        // button first.
        sendVCodeSMS();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the countdown so it does not keep running after the dialog is gone.
        btnVCode.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVCode:
                sendVCodeSMS();
                break;
            case R.id.ivDlgClose:
                dismiss();
                break;
            case R.id.btnOK:
                // submit runs only when checkEditEmpty reports that the code field is not empty.
                if (!ViewUtil.checkEditEmpty(edVCode, "请输入验证码")) {
                    submit(edVCode.getText().toString());
                }
                break;
            default:
                break;
        }

    }

    public void sendVCodeSMS() {
        // The countdown starts before the request so the button cannot be pressed again while a
        // send is pending.
        btnVCode.startCountDown();
        BankCardRequest req = new BankCardRequest();
        req.cardNo = cardNo;
        req.phone = phone;

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                // Stopping the countdown on error lets the user request a new code straight away.
                btnVCode.onStop();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object bankCardInfo) {

            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, req, true, "");
        ApiInterface.sendBindBankVCode(req, s);
    }

    public void submit(String vcode) {
        BindBankRequest req = new BindBankRequest();
        req.cardNo = cardNo;
        req.realName = realname;
        req.idCardNum = IDNo;
        req.verifyCode = vcode;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("绑定成功");
                // Posts MessageEvent(11, 0, null) on the default EventBus before closing; the host
                // Activity is then finished, so the context must be an Activity.
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                dismiss();
                ((Activity) context).finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber(context, callback, req, true, "绑定中");
        ApiInterface.bindBank(req, s);
    }

}
