/*
 * First step of adding a bank card. The user types a card number, which is sent in a
 * BankCardRequest to ApiInterface.getBankCardInfo, with MySubcriber carrying the callback. On
 * success the callback opens BindBankActivity with the typed number and the returned card type,
 * then finishes this screen. On failure the error message is shown as a toast.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.BankCardRequest;

public class InputBankNoActivity extends BaseTopActivity {

    @BindView(R.id.edBankNo)
    EditText edBankNo;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bank_no);
        ButterKnife.bind(this);
        initTopBar("添加银行卡");
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // An empty card number stops here, and no request is sent.
        if (!ViewUtil.checkEditEmpty(edBankNo,"请填写卡号")){
            loadBankCardInfo(edBankNo.getText().toString());
        }
    }

    public void loadBankCardInfo(String bankNo){
        BankCardRequest req = new BankCardRequest();
        req.cardNo = bankNo;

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
                // 验证成功后跳转到填写银行卡信息页面
                Intent it = new Intent(InputBankNoActivity.this, BindBankActivity.class);
                // The extra keys bankNo and cardType must match the names BindBankActivity reads
                // in its onCreate.
                it.putExtra("bankNo",edBankNo.getText().toString());
                it.putExtra("cardType", bankCardInfo.cardType);
                startActivity(it);
                // Finishing removes this screen from the back stack, so pressing back in
                // BindBankActivity does not return to the number entry.
                finish();
            }
        };
        MySubcriber s = new MySubcriber<BankCardInfo>(this,callback,req,true,"验证银行卡中");
        ApiInterface.getBankCardInfo(req,s);
    }
}
