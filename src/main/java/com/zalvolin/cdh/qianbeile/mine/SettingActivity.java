/*
 * Settings screen showing the stored user's avatar, nickname, phone number and zmxyScore, plus the
 * app version. Its rows open the password screens, clear the cache, check for a new version, match
 * contacts or log out. Avatar change, nickname editing, logout and activity results go to
 * SettingPresenter through mPresenter. updateNickName and updateAvatar are the public ways to put
 * new profile values on screen.
 */
package com.zalvolin.cdh.qianbeile.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.manager.DataCleanManager;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.MatchContactActivity;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.manager.VersionManager;
import com.zalvolin.cdh.qianbeile.mine.response.SettingPresenter;
import com.zalvolin.cdh.qianbeile.user.ModifyPwdActivity;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

public class SettingActivity extends BasePActivity<SettingActivity,SettingPresenter> {

    @BindView(R.id.ivUserAvatar)
    RoundedImageView ivUserAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvPhoneNo)
    TextView tvPhoneNo;
    @BindView(R.id.tvZMF)
    TextView tvZMF;
    @BindView(R.id.rlSetLoginPwd)
    RelativeLayout rlSetLoginPwd;
    @BindView(R.id.rlSetPayPwd)
    RelativeLayout rlSetPayPwd;
    @BindView(R.id.rlCleanCache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rlCheckVersion)
    RelativeLayout rlCheckVersion;
    @BindView(R.id.rlMatchContact)
    RelativeLayout rlMatchContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout used is activity_personal_info; every id bound above must exist in it, or
        // binding the required views fails.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    private void init(){
        initTopBar("设置");
        // With no stored user, the profile views keep whatever the layout sets; the version row is
        // filled either way.
        UserInfo userInfo = UserInfoManager.userInfo;
        if (userInfo != null){
            ImageLoadManager.getInstance().displayImage(userInfo.headImg,ivUserAvatar,ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));
            tvNickname.setText(userInfo.nickName);
            tvPhoneNo.setText(userInfo.phone);
            // The score is shown with 分 appended, so 650 becomes 650分.
            tvZMF.setText(userInfo.zmxyScore + "分");
        }
        String versionName = ApkUtil.getVersionName(this);
        // The version text is left as it is when ApkUtil returns null or an empty name.
        if (!TextUtils.isEmpty(versionName)){
            tvVersion.setText(versionName);
        }
    }

    /**
     * Every id in this list is routed to onViewClicked, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_user_avatar, R.id.ll_nickname, R.id.tvZMF,R.id.rlSetLoginPwd, R.id.rlSetPayPwd, R.id.rlCleanCache, R.id.btnLogout,R.id.rlCheckVersion,R.id.rlMatchContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_avatar:
                mPresenter.modifyAvatar();
                break;
            case R.id.ll_nickname:
                // The nickname currently on screen is handed over, so it reflects any earlier
                // updateNickName call.
                mPresenter.showModifyNickDlg(tvNickname.getText().toString());
                break;
            case R.id.rlSetLoginPwd:
                Intent intent = new Intent(this, ModifyPwdActivity.class);
                // The type extra tells the two entries into ModifyPwdActivity apart: 1 from the
                // login password row, 2 from the pay password row below.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.rlSetPayPwd:
                Intent intent1 = new Intent(this, ModifyPwdActivity.class);
                intent1.putExtra("type",2);
                startActivity(intent1);
                break;
            case R.id.rlCleanCache:
                // The success toast follows clearAllCache unconditionally; nothing here checks
                // what was removed.
                DataCleanManager.clearAllCache(this);
                ToastUtils.showShort("缓存清除成功");
                break;
            case R.id.rlCheckVersion:
                VersionManager.checkVersion(this,true);
                break;
            case R.id.rlMatchContact:
                startActivity(new Intent(this, MatchContactActivity.class));
                break;
            case R.id.btnLogout:
                mPresenter.logout();
                break;
        }
    }

    /**
     * Nothing in this class calls these setters, so the new nickname or avatar URL must come from
     * outside the activity.
     */
    public void updateNickName(String nickName){
        tvNickname.setText(nickName);
    }

    public void updateAvatar(String url){
        // This overload is called without the default_avatar options that init passes.
        ImageLoadManager.getInstance().displayImage(url,ivUserAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the presenter without filtering by request code, so the
        // presenter sees all of them.
        mPresenter.onActivityResult(requestCode,resultCode, data);
    }
}
