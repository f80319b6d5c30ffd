/*
 * Second step of adding a bank card. It shows the card number and card type passed in as the
 * bankNo and cardType extras by InputBankNoActivity and asks the presenter to load the user's
 * real-name details. setupView fills the name and ID fields from an AuthInfo and the phone field
 * from UserInfoManager. The next button checks the four fields in order and hands their text to
 * the presenter's submit.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.wallet.presenter.BindBankPresenter;

public class BindBankActivity extends BasePActivity<BindBankActivity,BindBankPresenter> {

    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.edRealName)
    EditText edRealName;
    @BindView(R.id.edIDNo)
    EditText edIDNo;
    @BindView(R.id.edBankMobile)
    EditText edBankMobile;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.edBankNo)
    EditText edBankNo;

    @Override
    protected BindBankPresenter createPresenter() {
        return new BindBankPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        // Binding must come before any field is touched; the setText calls below would otherwise
        // hit null views.
        ButterKnife.bind(this);
        initTopBar("填写银行卡信息");
        edBankNo.setText(getIntent().getStringExtra("bankNo"));
        tvCardType.setText(getIntent().getStringExtra("cardType"));
        // Loading starts only after the views are bound and prefilled, because setupView writes
        // into those same views.
        mPresenter.loadAuthInfo();
    }

    public void setupView(AuthInfo data){
        edRealName.setText(data.realName);
        edIDNo.setText(data.idCardNum);

        String mobile = UserInfoManager.getMobile();
        edBankMobile.setText(mobile);
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // Each check is negated, so submit runs only when every check returns false; && stops at
        // the first check that returns true, so a missing card number is reported before the name,
        // ID number or phone.
        if (!ViewUtil.checkEditEmpty(edBankNo,"请填写卡号")
                &&!ViewUtil.checkEditEmpty(edRealName,"请填写姓名")
                &&!ViewUtil.checkEditEmpty(edIDNo,"请填写证件号")
                &&!ViewUtil.checkEditEmpty(edBankMobile,"请填写手机号")){
            mPresenter.submit(edBankNo.getText().toString(),
                    edRealName.getText().toString(),
                    edIDNo.getText().toString(),
                    edBankMobile.getText().toString());
        }
    }
}
