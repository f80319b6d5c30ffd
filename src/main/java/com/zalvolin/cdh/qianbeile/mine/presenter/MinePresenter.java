/*
 * Loads the data behind MineFragment. loadUserInfo refreshes the user through UserInfoManager and
 * pushes the result into the fragment only while it is attached. loadUserMoney fetches the balance
 * and either tells the fragment that the 6.8 fee is covered, or shows a recharge dialog that leads
 * to RechargeActivity.
 */
package com.zalvolin.cdh.qianbeile.mine.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.mine.fragment.MineFragment;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;

public class MinePresenter extends BasePresenter<MineFragment> {

    /**
     * Built on the first shortfall and reused afterwards, so repeated checks show the same dialog
     * instead of creating new ones.
     */
    private Dialog mRechargeDialog;

    public void loadUserInfo(){
        UserInfoManager.refreshUserInfo(new UserInfoManager.OnUserLoadListener() {
            @Override
            public void onUserLoaded(UserInfo info) {
                // Skips the update when the fragment detached before the refresh returned.
                if(isAttached())
                    getContext().setupUserView(info);
            }
        });
    }

    public void loadUserMoney(){
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is shown as is in a short toast.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(TotalMoneyInfo info) {
                // The threshold is inclusive: a balance of 6.8 calls moneyEnough, while 6.79 shows
                // the recharge dialog.
                if(info.totalMoney >= 6.8){
                    getContext().moneyEnough();
                }else{
                    //跳转到充值
                    if(mRechargeDialog == null){
                        mRechargeDialog = new AlertDialog.Builder(getContext().getContext())
                                .setTitle("提示")
                                .setMessage("余额不足6.8元，请充值")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("我要充值", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The fragment's own context builds the intent, and the
                                        // fragment starts the activity.
                                        Intent intent = new Intent(getContext().getContext(), RechargeActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                }).create();
                    }
                    mRechargeDialog.show();
                }
            }
        };

        // A bare BaseRequest is wrapped by MySubcriber, and its req field is handed to
        // getBalanceMoney together with the subscriber.
        MySubcriber s = new MySubcriber<TotalMoneyInfo>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(s.req, s);
    }

}
