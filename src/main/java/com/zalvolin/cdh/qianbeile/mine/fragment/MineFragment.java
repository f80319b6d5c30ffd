/*
 * Shows the signed-in user's profile page and sends each menu row to another screen. On every
 * start it refreshes the message dot through NoticeManager and asks MinePresenter to reload the
 * user, which calls back setupUserView. A confirmation dialog built in init is shown through
 * moneyEnough, which the presenter's balance check calls once the 6.8 fee is covered, and
 * confirming it opens the real-name auth screen with the current auth status. An OK result from
 * the settings screen, set on logout, opens the login screen and finishes the host activity.
 */
package com.zalvolin.cdh.qianbeile.mine.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.CreditReportActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.manager.ConfigManager;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.mine.FeedbackActivity;
import com.zalvolin.cdh.qianbeile.mine.InviteActivity;
import com.zalvolin.cdh.qianbeile.mine.SettingActivity;
import com.zalvolin.cdh.qianbeile.mine.presenter.MinePresenter;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;
import com.zalvolin.cdh.qianbeile.util.AlertDialogUtils;
import com.zalvolin.cdh.qianbeile.util.ConstantsUtils;
import com.zalvolin.cdh.qianbeile.wallet.WalletActivity;

public class MineFragment extends BaseFragment<MineFragment, MinePresenter> {

    @BindView(R.id.ivUserAvatar)
    RoundedImageView ivUserAvatar;
    @BindView(R.id.ivLabelAuth)
    ImageView ivLabelAuth;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAuthStr)
    TextView tvAuthStr;
    @BindView(R.id.llPersonalInfo)
    LinearLayout llPersonalInfo;
    @BindView(R.id.llAuth)
    RelativeLayout llAuth;
    @BindView(R.id.llRaiseLimit)
    RelativeLayout llRaiseLimit;
    @BindView(R.id.llCreditReport)
    RelativeLayout llCreditReport;
    @BindView(R.id.llIOUCenter)
    RelativeLayout llIOUCenter;
    @BindView(R.id.llMyPurse)
    RelativeLayout llMyPurse;
    @BindView(R.id.llInvite)
    RelativeLayout llInvite;
    @BindView(R.id.llFeedback)
    RelativeLayout llFeedback;
    @BindView(R.id.llAbout)
    RelativeLayout llAbout;
    @BindView(R.id.llFAQ)
    RelativeLayout llFAQ;
    Unbinder unbinder;
    /**
     * Request code for the settings screen; onActivityResult matches on it to detect a logout
     * coming back from settings.
     */
    private static final int REQ_SETTING = 0x100;
    /**
     * Created once in init and reused on every show, so init must have run before moneyEnough is
     * called.
     */
    private AlertDialog sureDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View rootView) {
        // The positive button routes to goToRealAuthActivity; the remaining arguments are passed
        // to AlertDialogUtils.create as given.
        sureDialog = AlertDialogUtils.create(getContext(), "提示", "用户需要支付认证费用6.8元", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToRealAuthActivity();
            }
        }, null, false, false);
    }

    private void goToRealAuthActivity(){
        // UserInfoManager.userInfo can still be null when no load has completed; in that case
        // status 0 is sent instead of reading authStatus.
        UserInfo userInfo = UserInfoManager.userInfo;
        Intent auth = new Intent(activity, RealAuthActivity.class);
        auth.putExtra("status", userInfo == null ? 0 : userInfo.authStatus);
        startActivity(auth);
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host is cast to MainActivity to reach messageDot, so hosting this fragment in any
        // other activity throws ClassCastException here.
        MainActivity activity = (MainActivity) this.getActivity();
        NoticeManager.getNoticeCount(activity.messageDot);

        // Runs on each onStart, so the header is refreshed every time the page becomes visible
        // again.
        presenter.loadUserInfo();
    }

    /**
     * userInfo must not be null, since its fields are read directly. The avatar uses
     * default_avatar through the load options, the badge shows only when zmxyAuth is exactly 1,
     * the name falls back to phone when nickName is null or empty, and the auth label is looked up
     * in ConstantsUtils.authStatus by the numeric status.
     */
    public void setupUserView(UserInfo userInfo) {
        ImageLoadManager.getInstance().displayImage(userInfo.headImg, ivUserAvatar, ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));
        ivLabelAuth.setVisibility(userInfo.zmxyAuth == 1 ? View.VISIBLE : View.GONE);
        tvUserName.setText(TextUtils.isEmpty(userInfo.nickName) ? userInfo.phone : userInfo.nickName);
        tvAuthStr.setText(ConstantsUtils.authStatus.get(userInfo.authStatus));
    }

    /**
     * A single handler serves all ten rows and picks the action by view id.
     */
    @OnClick({R.id.llFAQ, R.id.llPersonalInfo, R.id.llAuth, R.id.llRaiseLimit, R.id.llCreditReport, R.id.llIOUCenter, R.id.llMyPurse, R.id.llInvite, R.id.llFeedback, R.id.llAbout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llFAQ:
                Intent faq = new Intent(activity, WebLoadActivity.class);
                faq.putExtra("params_title", "常见问题");
                faq.putExtra("params_url", ApiInterface.WAP_FAQ);
                startActivity(faq);
                break;
            case R.id.llPersonalInfo:
                // Started for a result so that a logout inside settings can be caught in
                // onActivityResult.
                startActivityForResult(new Intent(activity, SettingActivity.class), REQ_SETTING);
                break;
            case R.id.llAuth: //识别认证
                // With no loaded user the tap does nothing. Status 2 only shows the in-review
                // toast and returns; any other status opens the auth screen directly, without the
                // fee dialog.
                UserInfo userInfo = UserInfoManager.userInfo;
                if (userInfo != null) {
                    if(userInfo.authStatus == 2){
                        //如果是认证审核中
                        ToastUtils.showShort("认证审核中");
                        return;
                    }
                    goToRealAuthActivity();
                }
                break;
            case R.id.llRaiseLimit: //提额
                ToastUtils.showShort("开发中");
                break;
            case R.id.llCreditReport:
                CreditReportActivity.launch(getActivity(), null);
                break;
            case R.id.llIOUCenter:
                startActivity(new Intent(activity, IOUCenterActivity.class));
                break;
            case R.id.llMyPurse:
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            case R.id.llInvite:
                startActivity(new Intent(activity, InviteActivity.class));
                break;
            case R.id.llFeedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.llAbout:
                // The About page is opened only after ConfigManager delivers the HTML
                // asynchronously, and that HTML is passed as params_data rather than a URL as in
                // the FAQ case.
                ConfigManager.loadHtmlBody(activity, 2, new ConfigManager.LoadHtmlCallback() {
                    @Override
                    public void onHtmlLoaded(String html) {
                        Intent ab = new Intent(activity, WebLoadActivity.class);
                        ab.putExtra("params_title", "关于我们");
                        ab.putExtra("params_data", html);
                        startActivity(ab);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves this page unchanged. On OK the login screen
        // opens and the host activity is finished, so going back does not return to the signed-out
        // main screen.
        if (requestCode == REQ_SETTING && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release it; the @BindView fields hold views
        // only between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Entry point used by MinePresenter when the fetched balance is at least 6.8.
     */
    public void moneyEnough() {
        showSureDialog();
    }

    private void showSureDialog() {
        sureDialog.show();
    }
}
