/*
 * Collects the terms of a supplementary loan note (amount, start and repay dates, rate, purpose
 * and counterpart friend) and hands them to IOUSupplyPresenter in stages. Submit runs check(),
 * then a confirmation dialog whose positive button asks the presenter to checkMoney. moneyEnough
 * and a passed certification in onFinish both open the payment password window, whose input goes
 * to checkPayPwd, and checkPayPwdSuccess finally sends the form through realSubmit. The presenter
 * also holds purposeId, friendId and userType, which this activity writes directly. calculate
 * refreshes the repay total whenever the amount, either date or the rate changes.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.NewWebLoadActivity;
import com.zalvolin.cdh.qianbeile.friend.FriendListActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.ReApplyInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.IOUSupplyPresenter;
import com.zalvolin.cdh.qianbeile.manager.ConfigManager;
import com.zalvolin.cdh.qianbeile.util.AlertDialogUtils;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;
import com.zmxy.ZMCertificationListener;

public class IOUSupplyActivity extends BasePActivity<IOUSupplyActivity, IOUSupplyPresenter> implements TextWatcher,ZMCertificationListener {
    /**
     * Request code that ties the FriendListActivity result back to this screen in
     * onActivityResult.
     */
    private static final int REQ_CHOOSE_FRIEND = 0x100; //选择好友请求

    @BindView(R.id.edBorrowMoney) EditText edBorrowMoney;
    @BindView(R.id.tvStartDate) TextView tvStartDate;
    @BindView(R.id.tvRepayDate) TextView tvRepayDate;
    @BindView(R.id.tvRate) public TextView tvRate;
    @BindView(R.id.tvBorrowUse) TextView tvBorrowUse;
    @BindView(R.id.tvChooseFriend) TextView tvChooseFriend;
    @BindView(R.id.tvBorrowProtocol) TextView tvBorrowProtocol;
    @BindView(R.id.cbAgreeProtocol) CheckBox cbAgreeProtocol;
    @BindView(R.id.btnSubmit) Button btnSubmit;
    @BindView(R.id.tvTotalMoney) TextView tvTotalMoney;

    /**
     * Built once in init and reused on every submit; its only action is mPresenter.checkMoney().
     */
    private AlertDialog sureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iousupply);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected IOUSupplyPresenter createPresenter() {
        return new IOUSupplyPresenter();
    }

    private void init(){
        initTopBar("补借条");
        sureDialog = AlertDialogUtils.create(this, "提示", "补借条和我要借钱需要支付5元", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.checkMoney();
            }
        }, null, false, false);

        // 重新发起时, 带入初始值
        ReApplyInfo data = (ReApplyInfo) getIntent().getSerializableExtra("data");
        if(data != null){
            // The stored amount is divided by 10 and truncated to whole units, the reverse of the
            // ×10 applied in calculate; for example 1005 becomes "100".
            edBorrowMoney.setText("" + (int)((data.borrowMoney/10.0)));
            // This runs calculate, which returns at once because no rate has been chosen yet.
            setRepayDate(DateUtil.getTime(data.backTime, 2));
            setPurposeStr(data.purposeName);
            mPresenter.purposeId = data.purposeId;
            tvChooseFriend.setText(data.outUserName);
            mPresenter.friendId = data.friendId;
            mPresenter.userType = data.userType;
        }

        // Attached after the prefilled values are set, so the setText above does not fire
        // afterTextChanged.
        edBorrowMoney.addTextChangedListener(this);
    }

    public void moneyEnough(){
        showPwdDialog();
    }

    public void setStartDate(String date){
        tvStartDate.setText(date);
        calculate();
    }

    public void setRepayDate(String date){
        tvRepayDate.setText(date);
        calculate();
    }

    public void setRateStr(String rate) {
        tvRate.setText(rate);
        calculate();
    }

    public void setPurposeStr(String purposeStr){
        tvBorrowUse.setText(purposeStr);
    }

    @OnClick({R.id.tvStartDate, R.id.tvRepayDate, R.id.tvRate, R.id.tvBorrowUse, R.id.tvChooseFriend, R.id.tvBorrowProtocol
            , R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartDate:
                // Both date fields share one picker call, and the clicked view is passed so the
                // presenter can tell which field to fill.
                mPresenter.showDatePicker(view);
                break;
            case R.id.tvRepayDate:
                mPresenter.showDatePicker(view);
                break;
            case R.id.tvRate:
                mPresenter.showRateDlg();
                break;
            case R.id.tvBorrowUse:
                mPresenter.showPurposeDlg();
                break;
            case R.id.tvChooseFriend:
                startActivityForResult(new Intent(this, FriendListActivity.class), REQ_CHOOSE_FRIEND);
                break;
            case R.id.tvBorrowProtocol:
                // Loads an HTML body by the key 3 and only opens the web page once it arrives,
                // passing it as the page content.
                ConfigManager.loadHtmlBody(this, 3, new ConfigManager.LoadHtmlCallback() {
                    @Override
                    public void onHtmlLoaded(String html) {
                        Intent intent = new Intent(IOUSupplyActivity.this, NewWebLoadActivity.class);
                        intent.putExtra("params_title", "借款协议");
                        intent.putExtra("params_data", html);
                        startActivity(intent);

                    }
                });

                break;
            case R.id.btnSubmit:
                if(check()){
                    showSureDialog();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its toast and returns false.
     * Only when every field passes does the presenter's own check decide. Equal start and repay
     * dates pass, and a repay date before the start fails.
     */
    private boolean check() {
        if(!cbAgreeProtocol.isChecked()){
            ToastUtils.showShort("请阅读并同意相关协议");
        }else if(ViewUtil.checkEditEmpty(edBorrowMoney, "请输入借款金额")){
            ;
        }else if(TextUtils.isEmpty(tvStartDate.getText().toString())){
            ToastUtils.showShort("请选择借款日期");
        }else if(TextUtils.isEmpty(tvRepayDate.getText().toString())){
            ToastUtils.showShort("请选择还款日期");
        }else if(DateUtil.parseDate(tvRepayDate.getText().toString(), "yyyy-MM-dd").getTime() - DateUtil.parseDate(tvStartDate.getText().toString(), "yyyy-MM-dd").getTime() < 0){
            ToastUtils.showShort("借款日期不能大于还款日期");
        }else if(TextUtils.isEmpty(tvRate.getText().toString())){
            ToastUtils.showShort("请选择利率");
        }else{
            return mPresenter.check();
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or a cancelled pick leaves the current friend untouched; on success
        // the intent is expected to carry "id" and "name" extras.
        if(requestCode == REQ_CHOOSE_FRIEND && resultCode == Activity.RESULT_OK){
            mPresenter.friendId = data.getStringExtra("id");
            tvChooseFriend.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        if (!isCanceled ) {
            if(isPassed){
                ToastUtils.showShort("认证成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created inside the UI-thread runnable so it uses the main
                        // looper, and the password window opens 500 ms after the success toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 认证通过
                                showPwdDialog();
                            }
                        }, 500);
                    }
                });
            }
        }

        Log.w("ceshi", "onFinish+++ isPassed = " + isPassed + ", error = " + errorCode);
    }

    public void zmxyCertify(String bizNO, String merchantID) {

    }

    private void showPwdDialog(){
        new PayPwdWindow(this, new PayPwdWindow.InputPwdCallback() {
            @Override
            public void onInputCompleted(String password) {
                mPresenter.checkPayPwd(password);
            }
        }).showAtBottom();
    }

    public void checkPayPwdSuccess() {
        // Rate text such as "12%" becomes the fraction 0.12 here, while calculate keeps it as 12
        // and divides by 100 itself.
        double rate = Double.valueOf(tvRate.getText().toString().replace("%", "")) / 100;

        mPresenter.realSubmit(edBorrowMoney.getText().toString(), rate, tvStartDate.getText().toString(), tvRepayDate.getText().toString());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Identity check on the Editable, so only changes to the amount field trigger a
        // recalculation.
        if(s == edBorrowMoney.getText()){
            calculate();
        }
    }

    /**
     * Computes simple interest by days: total = money × (1 + rate × days / 365 / 100), where money
     * is the entered amount times 10. For "100", a rate of "12%" and dates 30 days apart, money is
     * 1000 and the total is 1000 × (1 + 12 × 30 / 365 / 100) ≈ 1009.86. Without both dates the
     * total is the scaled amount with no interest.
     */
    private void calculate(){
        // This also guards the early calls from init and the date setters, which can come before
        // any rate is picked.
        if(TextUtils.isEmpty(tvRate.getText().toString())){
            return ;
        }

        double rate = Double.valueOf(tvRate.getText().toString().replace("%", ""));

        // A lone decimal point is no amount yet.
        if(TextUtils.isEmpty(edBorrowMoney.getText().toString().replace(".", ""))){
            return ;
        }

        double money = Double.valueOf(edBorrowMoney.getText().toString())*10;
        double total = money;
        if(!TextUtils.isEmpty(tvStartDate.getText().toString()) && !TextUtils.isEmpty(tvRepayDate.getText().toString())){
            long nd = 1000 * 24 * 60 * 60;
            long diff = DateUtil.parseDate(tvRepayDate.getText().toString(), "yyyy-MM-dd").getTime() - DateUtil.parseDate(tvStartDate.getText().toString(), "yyyy-MM-dd").getTime();
            // Integer division drops any partial day. Dates 30 days apart give 2,592,000,000 ms,
            // which divided by 86,400,000 ms per day is 30.
            long days = diff / nd;           // 得到相差的天数

            Log.d("AAA", String.valueOf(rate) + " " + days);
            total = money * (1 + rate * days / 365 / 100);
            Log.d("AAA", String.valueOf(total));
        }

        setTotalMoney(total);
    }

    private void showSureDialog(){
        sureDialog.show();
    }

    public void setTotalMoney(double money){
        // The total is formatted through the total_repay_money string resource, with the double as
        // its argument.
        tvTotalMoney.setText(getString(R.string.total_repay_money, money));
    }
}
