/*
 * Handles withdrawals for WithdrawActivity. loadStatisticsData stores the withdrawable balance and
 * the fee rate, and both withdraw and calculateMoney depend on them. calculateMoney previews the
 * fee and the amount received as the user types. withdraw checks the amount, then opens a
 * PayPwdWindow. When a password is entered, requestWithdraw sends the card id, the amount and the
 * encrypted password, and opens the withdrawal log on completion.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import android.content.Intent;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.WithdrawActivity;
import com.zalvolin.cdh.qianbeile.wallet.WithdrawLogActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawStatisticsInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.WithdrawRequest;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;

public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {

    /**
     * Upper bound for withdraw. It is 0 until loadStatisticsData succeeds, so every amount is
     * rejected before then.
     */
    public double totleMoney;
    /**
     * A percentage that calculateMoney divides by 100.
     */
    public double feeRate;
    private PayPwdWindow payPwdWindow;
    public WithdrawPresenter() {
        super();
    }


    /**
     * 获取提现费率和用户余额
     */
    public void loadStatisticsData(){
        HttpResultCallback<WithdrawStatisticsInfo> callback = new HttpResultCallback<WithdrawStatisticsInfo>() {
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
            public void onNext(WithdrawStatisticsInfo info) {
                totleMoney = info.totalMoney;
                feeRate = info.counterFeeRate;
                if (isAttached()){
                    getContext().setupStatisticsView(info);
                }
            }
        };
        MySubcriber s = new MySubcriber<WithdrawStatisticsInfo>(getContext(), callback, new BaseRequest(), true, "加载数据");
        ApiInterface.getWithdrawStatistics(s.req, s);
    }

    public void calculateMoney(String moneyStr){
        try {
            double money = Double.parseDouble(moneyStr);
            // feeRate is a percentage of the amount
            double charge = Arith.div(Arith.mul(money, feeRate), 100);
            double actual = Arith.sub(money,charge);
            getContext().setCalcMoney(charge,actual);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认提现
     */
    public void withdraw(String moneyStr,final String cardId){
        try {
            final double money = Double.parseDouble(moneyStr);
            // Both bounds are inclusive: 50 and an amount equal to the full balance are both
            // accepted.
            if (money < 50 || money > totleMoney){
                ToastUtils.showShort("提现金额须大于50且不能超出可提现余额");
            }else{
                // money and cardId are final so the password callback can send the values that
                // were checked here.
                payPwdWindow = new PayPwdWindow(getContext(), new PayPwdWindow.InputPwdCallback() {
                    @Override
                    public void onInputCompleted(String password) {
                        requestWithdraw(money,cardId,password);
                    }
                });
               payPwdWindow.showAtBottom();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("请输入提现金额");
        }

    }

    /**
     * 请求提现接口
     */
    public void requestWithdraw(double money,String cardId,String payPwd){
        WithdrawRequest req = new WithdrawRequest();
        req.cardId = cardId;
        req.money = money;
        // The user's phone is put in front of the password before DesUtil.encrypt, which requires
        // UserInfoManager.userInfo to be loaded.
        req.payPwd = DesUtil.encrypt(UserInfoManager.userInfo.phone+payPwd);
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Success is reported from onCompleted, since onNext ignores the response body. It
                // then opens the withdrawal log only if the activity is still attached.
                ToastUtils.showShort("提现申请成功");
                if (isAttached()){
                    getContext().startActivity(new Intent(getContext(), WithdrawLogActivity.class));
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
        MySubcriber s = new MySubcriber(getContext(),callback,req,true,"申请提现中");
        ApiInterface.withdraw(req, s);
    }
}
