/*
 * Loads the user's bound bank cards for MyBankActivity. It makes one getMyBank request through a
 * MySubcriber that shows a loading message. On success it passes the returned card list to the
 * activity's setupView. On failure it shows the error message as a toast.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.MyBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.response.MyBankResponse;

public class MyBankPresenter extends BasePresenter<MyBankActivity> {

    public MyBankPresenter() {
        super();
    }

    public void loadMyBankList(){
        HttpResultCallback<MyBankResponse> callback = new HttpResultCallback<MyBankResponse>() {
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
            public void onNext(MyBankResponse resp) {
                if(isAttached()){
                    // Only the cardList field of the response is used, and only while the activity
                    // is still attached, because the reply may come back after the screen has
                    // gone.
                    getContext().setupView(resp.cardList);
                }
            }
        };
        MySubcriber<MyBankResponse> s = new MySubcriber<MyBankResponse>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getMyBank(s.req,s);
    }
}
