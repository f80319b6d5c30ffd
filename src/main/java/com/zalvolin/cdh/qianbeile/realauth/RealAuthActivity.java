/*
 * Screen where the user enters real-name details and three ID photos, then pays to submit them.
 * RealAuthPresenter does the network, photo and location work and calls back into the public
 * methods here. setupView and getAddressSuccess fill the form, and setImagePhoto fills the tapped
 * photo slot. A paid submit runs onViewClicked, checkMoney, moneyEnough, checkPayPwd,
 * checkPayPwdSuccess, submitData, submit, then addBankAuth. Photo URLs live in each ImageView's
 * content description, which submitData reads back.
 */
package com.zalvolin.cdh.qianbeile.realauth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.realauth.presenter.RealAuthPresenter;
import com.zalvolin.cdh.qianbeile.wallet.BindBankActivity;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;

public class RealAuthActivity extends BasePActivity<RealAuthActivity, RealAuthPresenter> {

    @BindView(R.id.edRealName)
    EditText edRealName;
    @BindView(R.id.edCardNo)
    EditText edCardNo;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.edQQNo)
    EditText edQQNo;
    @BindView(R.id.edAddress)
    EditText edAddress;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private AlertDialog mPayDialog;
    /**
     * The card ImageView that the next uploaded photo goes into. onViewClicked sets it before the
     * picker opens, and setImagePhoto reads it.
     */
    private ImageView pickImage;
    @BindView(R.id.ivCardHand)
    ImageView ivCardHand;
    @BindView(R.id.editSesameSeed)
    EditText editSesameSeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_auth);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected RealAuthPresenter createPresenter() {
        return new RealAuthPresenter();
    }

    private void init() {
        initTopBar("实名认证");
        // With isRegister true, the top-bar back button opens MainActivity before closing,
        // matching onBackPressed.
        if (getIntent().getBooleanExtra("isRegister",false)){
            titleBar.llTopBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RealAuthActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            titleBar.llTopBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // The saved info arrives asynchronously through setupView, so the lock-down below does not
        // wait for it.
        mPresenter.loadAuthInfo();
        edAddress.setEnabled(false);
        // authStatus comes from the intent's status extra and defaults to 0. At 3, every input and
        // photo slot is locked, submit is hidden, and no location lookup runs.
        if (mPresenter.authStatus == 3) {
            edRealName.setEnabled(false);
            edCardNo.setEnabled(false);
            editSesameSeed.setEnabled(false);
            edQQNo.setEnabled(false);
            ivCardBack.setClickable(false);
            ivCardFront.setClickable(false);
            ivCardHand.setClickable(false);
            edAddress.setGravity(Gravity.LEFT);
            btnSubmit.setVisibility(View.GONE);
        } else {
            mPresenter.getAddress();
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isRegister",false)){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @OnClick({R.id.btnSubmit, R.id.ivCardFront,R.id.ivCardBack,R.id.ivCardHand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Built once and reused. Agreeing starts the balance check, not the submit.
                if (mPayDialog == null) {
                    mPayDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("实名认证费用6.8元/月，\n打借条及补借条费用5元/条").setNegativeButton("取消", null).setPositiveButton("同意支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.checkMoney();
                        }
                    }).create();
                }

                mPayDialog.show();
                break;

            // Each slot marks itself as the upload target and passes its own type: 10 for front,
            // 11 for back, 12 for hand-held.
            case R.id.ivCardFront:
                pickImage = ivCardFront;
                mPresenter.pickPhoto(10);
                break;
            case R.id.ivCardBack:
                pickImage = ivCardBack;
                mPresenter.pickPhoto(11);
                break;
            case R.id.ivCardHand:
                pickImage = ivCardHand;
                mPresenter.pickPhoto(12);
                break;
        }
    }


    /**
     * An empty or null address falls back to the default_local resource. Whichever of this and
     * setupView runs last sets the address, except that setupView skips an empty saved address.
     */
    public void getAddressSuccess(String address) {
        if (!TextUtils.isEmpty(address)) {
            edAddress.setText(address);
        } else {
            edAddress.setText(R.string.default_local);
        }
    }

    /**
     * Reached only after the balance check passes. The entered password goes to the presenter for
     * verification.
     */
    public void moneyEnough() {
        final PayPwdWindow window = new PayPwdWindow(this, new PayPwdWindow.InputPwdCallback() {
            @Override
            public void onInputCompleted(String psw) {
                mPresenter.checkPayPwd(psw);
            }
        });

        window.showAtBottom();
    }

    public void checkPayPwdSuccess() {
        submitData();
    }

    /**
     * Fields are checked only after the payment password is verified. The || chain stops at the
     * first field for which checkEditEmpty returns true, and then nothing is sent. Photo slots are
     * not checked.
     */
    private void submitData() {
        if (ViewUtil.checkEditEmpty(edRealName, "请填写真实姓名") ||  //真实姓名
                ViewUtil.checkEditEmpty(edCardNo, "请填写身份证号") ||  //身份证号码
                ViewUtil.checkEditEmpty(editSesameSeed, "请填写芝麻分") ||//芝麻分
                ViewUtil.checkEditEmpty(edQQNo, "请填写QQ号") ||  //QQ号
                ViewUtil.checkEditEmpty(edAddress, "请填写地址")) {//地址
            return;
        } else {
            mPresenter.submit(edRealName.getText().toString(),//真实姓名
                    edCardNo.getText().toString(),//身份证号码
                    editSesameSeed.getText().toString(),//芝麻分
                    edQQNo.getText().toString(),//QQ号
                    edAddress.getText().toString(),//地址
                    imageUrl(ivCardFront),//身份证正面地址
                    imageUrl(ivCardBack),//身份证反面地址
                    imageUrl(ivCardHand));//手持身份证地址
        }
    }

    /**
     * 图片地址保存在contentDescription中
     */
    private String imageUrl(ImageView iv) {
        // A slot never picked or filled by setupView yields an empty string.
        CharSequence url = iv.getContentDescription();
        return url == null ? "" : url.toString();
    }

    /**
     * A zmxyScore of 0 or less shows blank, so 0 gives "" and 650 gives "650". Storing each URL in
     * the description makes a later submit resend it unless a new photo replaces it.
     */
    public void setupView(AuthInfo authInfo) {
        edRealName.setText(authInfo.realName);
        edCardNo.setText(authInfo.idCardNum);
        editSesameSeed.setText(authInfo.zmxyScore > 0 ? String.valueOf(authInfo.zmxyScore) : "");
        edQQNo.setText(authInfo.qqNo);
        if (!TextUtils.isEmpty(authInfo.address)) { //没有保存的地址时保留定位得到的地址
            edAddress.setText(authInfo.address);
        }
        ImageLoadManager.getInstance().displayImage(authInfo.idCardImgFront, ivCardFront);
        ivCardFront.setContentDescription(authInfo.idCardImgFront);
        ImageLoadManager.getInstance().displayImage(authInfo.idCardImgBack, ivCardBack);
        ivCardBack.setContentDescription(authInfo.idCardImgBack);
        ImageLoadManager.getInstance().displayImage(authInfo.idCardImgHand, ivCardHand);
        ivCardHand.setContentDescription(authInfo.idCardImgHand);
    }

    /**
     * Relies on pickImage having been set by the tap that opened the picker.
     */
    public void setImagePhoto(String url) {
        ImageLoadManager.getInstance().displayImage(url, pickImage);
        pickImage.setContentDescription(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to the presenter's photo window.
        mPresenter.photoWindow.onActivityResult(requestCode, resultCode, data);
    }

    public void addBankAuth() {
        // The presenter finishes this screen right after calling this.
        startActivity(new Intent(this, BindBankActivity.class));
    }

    public void startUrl(String url) {
        Intent intent = new Intent(this, WebLoadActivity.class);
        intent.putExtra("params_url", url);
        startActivity(intent);
    }

}
