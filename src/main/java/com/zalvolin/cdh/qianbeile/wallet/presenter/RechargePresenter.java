/*
 * Drives the recharge screen. It loads the preset amounts and then lets the user pick a payment
 * method from a dialog built from their bound cards. The dialog also offers a fixed Ali entry and,
 * when fewer than two cards exist, an entry that opens InputBankNoActivity to bind a card. The
 * choice is kept in payType and cardId. recharge reads these fields when the user confirms an
 * amount, and calls requestAli or requestBank. Ali payments report back through the
 * PayCompleteCallback methods. Bank payments report back through a Handler message that is parsed
 * in createHandler.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.alipay.AliPayHelper;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.InputBankNoActivity;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.LianLianInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.RechargeRequest;
import com.zalvolin.cdh.qianbeile.wallet.response.MyBankResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.RechargeMoneyListResponse;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;

import java.util.List;

import org.json.JSONObject;

public class RechargePresenter extends BasePresenter<RechargeActivity> implements AliPayHelper.PayCompleteCallback {

    /**
     * Assigned only in attach, so requestAli depends on attach having been called before a
     * response arrives.
     */
    private AliPayHelper aliPay;
    /**
     * Created when the presenter is constructed. It receives the bank payment result that
     * MobileSecurePayer posts with what = 1.
     */
    private Handler mHandler = createHandler();

    /**
     * Set only when a bound bank card is picked in the dialog, and sent as the card id in
     * requestBank.
     */
    private String cardId;

    /**
     * 0 means nothing chosen yet and blocks recharge. 1 is the Ali entry, 2 is a "wx" entry and 3
     * is a bound card. Choosing the "bind" entry leaves it unchanged.
     */
    public int payType;

    @Override
    public void attach(RechargeActivity context) {
        super.attach(context);
        aliPay = new AliPayHelper(context);
        aliPay.setPayCallback(this);
    }


    /**
     * 获取支付金额列表
     */
    public void getMoneyList(){
        HttpResultCallback<RechargeMoneyListResponse> callback = new HttpResultCallback<RechargeMoneyListResponse>() {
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
            public void onNext(RechargeMoneyListResponse resp) {
                if (isAttached()){
                    getContext().setupRechargeMoney(resp.moneyList);
                }
            }
        };
        MySubcriber<RechargeMoneyListResponse> s = new MySubcriber<RechargeMoneyListResponse>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getMoneyList(s.req, s);
    }

    /**
     * 获取支付类型
     */
    public void pickPayType(){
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
                    showPayTypeDlg(resp.cardList);
                }
            }
        };
        MySubcriber<MyBankResponse> s = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getMyBank(s.req, s);
    }
    /**
     * Appends entries to the list it is given rather than to a copy. Labels are built in list
     * order, so the index of a dialog item is also its index in cardList.
     */
    public void showPayTypeDlg(final List<BankCardInfo> cardList){
        // Counted before the Ali entry is appended. One bound card gives [card, Ali, bind]. Two
        // bound cards give [card, card, Ali] with no bind entry.
        boolean add = cardList.size() < 2;

        BankCardInfo ali = new BankCardInfo();
        ali.cardType = "ali";
        ali.bankName = "支付宝";
        ali.cardNo = "";
        cardList.add(ali);

        if(add) {
            BankCardInfo bind = new BankCardInfo();
            bind.cardType = "bind";
            bind.bankName = "添加绑定银行卡 >>";
            cardList.add(bind);
        }
        String[] items = new String[cardList.size()];
        for (int i = 0; i < items.length; i++) {
            BankCardInfo item = cardList.get(i);
            if ("ali".equals(item.cardType) || "wx".equals(item.cardType) || "bind".equals(item.cardType)) {
                items[i] = item.bankName;
            } else {
                // A bound card shows as bank name, then card type, then the last four digits in
                // brackets. For example, cardNo "6222001234" ends in "(1234)".
                items[i] = item.bankName + item.cardType + "(" + item.cardNo.substring(item.cardNo.length() - 4, item.cardNo.length()) + ")";
            }
        }

        new AlertDialog.Builder(getContext())
                .setTitle("选择付款方式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's position, which maps straight back to the
                        // same BankCardInfo because the labels were built from cardList in order.
                        BankCardInfo info = cardList.get(which);
                        if ("bind".equals(info.cardType)){
                            getContext().startActivity(new Intent(getContext(), InputBankNoActivity.class));
                        }else{
                            if ("ali".equals(info.cardType)) {
                                payType = 1;
                            } else if ("wx".equals(info.cardType)) {
                                payType = 2;
                            } else {
                                payType = 3;
                                cardId = info.cardId;
                            }
                            // Only a real payment choice updates payType and the view; the bind
                            // entry just opens the card-binding screen.
                            getContext().setupPayType(info);
                        }
                    }
                })
                .show();
    }
    /**
     * 充值
     */
    public void recharge(String s){
        // Checked in order: a method must be chosen, then the text must parse as a double, then
        // the amount must be above zero. For example, "abc" gives the enter-amount toast and "0"
        // gives the must-be-positive toast.
        if (payType==0){
            ToastUtils.showShort("请选择支付方式");
        }else{
            double money;
            try {
                money = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入充值金额");
                return;
            }
            if(money <= 0){
                ToastUtils.showShort("充值金额必须大于0");
            }else{
                // Dispatches on the stored payType, so a card picked earlier in the dialog decides
                // which request is sent.
                switch (payType){
                    case 1:
                        requestAli(money);
                        break;
                    case 2:
                        requestWechat(money);
                        break;
                    case 3:
                        requestBank(money);
                        break;
                }
            }
        }
    }
    public void requestAli(double money){
        RechargeRequest req = new RechargeRequest();
        req.money = money;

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
                // The string returned by the server is passed unchanged to AliPayHelper. The
                // outcome comes back through paySuccess or payFailure, which attach registered.
                aliPay.pay(s);
            }
        };

        MySubcriber<String> s = new MySubcriber<String>(getContext(), callback, req, true, "提交中");
        ApiInterface.aliPay(req, s);
    }

    public void requestWechat(double money){
        ToastUtils.showShort("暂未开通");
    }

    public void requestBank(double money){
        RechargeRequest req = new RechargeRequest();
        req.money = money;
        // Uses the cardId saved by the last bank-card pick in showPayTypeDlg.
        req.cardId = cardId;

        HttpResultCallback<LianLianInfo> callback = new HttpResultCallback<LianLianInfo>() {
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
            public void onNext(LianLianInfo s) {
                MobileSecurePayer msp = new MobileSecurePayer();
                // The server's response is serialised to JSON for MobileSecurePayer. The 1 passed
                // here comes back as msg.what in the Handler from createHandler.
                msp.pay(BaseHelper.toJSONString(s), mHandler, 1, getContext(), false);
            }
        };
        MySubcriber<LianLianInfo> s = new MySubcriber<>(getContext(), callback, req, true, "提交中");
        ApiInterface.bankPay(req, s);
    }

    @Override
    public void paySuccess(){
        ToastUtils.showShort("充值成功");
        if (isAttached()){
            getContext().finish();
        }
    }

    @Override
    public void payFailure() {
        ToastUtils.showShort("充值不成功");
    }

    private Handler createHandler(){
        // A Handler built with no Looper argument binds to the Looper of the thread that
        // constructs the presenter, and handleMessage runs on that thread.
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast to a String of JSON, which string2JSON then parses.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // "0000" counts as success. "2008" only shows a processing toast when
                        // result_pay is PROCESSING, and shows nothing otherwise. Any other code
                        // shows the message, the code and the raw reply.
                        if ("0000".equals(retCode)) {// 完成
                            paySuccess();
                            break;
                        }
                        if("2008".equals(retCode)){
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)){
                                ToastUtils.showShort("订单处理中");
                            }
                            break;
                        }
                        ToastUtils.showShort("支付失败：" + retMsg + "，交易状态码:" + retCode + " 返回报文:" + strRet);
                        break;
                    }
                }
            }
        };
    }


}
