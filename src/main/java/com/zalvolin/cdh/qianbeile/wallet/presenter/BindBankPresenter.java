/*
 * Runs the bind-bank-card screen for BindBankActivity. loadAuthInfo fetches the user's real-name
 * authentication record and passes it to the activity's setupView. submit sends no request itself:
 * it puts the card number, name, ID number and phone into a BindBankWindow and shows that window
 * from the bottom. Both loaders build a MySubcriber from the activity, a callback, a request and a
 * loading message, then hand it to ApiInterface. A failed request shows the exception message as a
 * short toast.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.wallet.BindBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.BankCardRequest;
import com.zalvolin.cdh.qianbeile.widget.dialog.BindBankWindow;

public class BindBankPresenter extends BasePresenter<BindBankActivity> {

    public BindBankPresenter() {
        super();
    }

    @Override
    public void attach(BindBankActivity context) {
        super.attach(context);
    }

    public void loadBankCardInfo(){
        BankCardRequest req = new BankCardRequest();
        HttpResultCallback<BankCardInfo> callback = new HttpResultCallback<BankCardInfo>() {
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
            public void onNext(BankCardInfo bankCardInfo) {
            }
        };
        MySubcriber s = new MySubcriber<BankCardInfo>(getContext(),callback,req,true,"加载中");
        ApiInterface.getBankCardInfo(req, s);
    }


    /**
     * 绑定银行卡
     */
    public void submit(String bankNo,String name,String IDNo,String mobile){
        // The window is built on the current activity, and its public fields are filled before
        // showAtBottom so the values are in place when it opens.
        BindBankWindow window = new BindBankWindow(getContext());
        window.cardNo = bankNo;
        window.phone = mobile;
        window.realname = name;
        window.IDNo = IDNo;
        window.showAtBottom();
    }

    /**
     * 实名认证
     */
    public void loadAuthInfo(){
        HttpResultCallback<AuthInfo> httpResultCallback = new HttpResultCallback<AuthInfo>() {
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
                // The response can arrive after the activity has detached, so setupView is only
                // called while the presenter is still attached.
                if(isAttached()){
                    getContext().setupView(authInfo);
                }
            }
        };
        // The request is created inline and read back through s.req, so the subscriber and the API
        // call share one request instance.
        MySubcriber<AuthInfo> s = new MySubcriber<AuthInfo>(getContext(),httpResultCallback,new BaseRequest(),true,"加载数据");
        ApiInterface.getAuthInfo(s.req, s);
    }
}
