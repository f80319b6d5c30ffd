/*
 * Shows one friend's profile, badges and overdue notice, with tabs for loans in each direction and
 * for transfer records. It also offers actions to delete the friend, open their credit report or
 * send them money. The presenter holds the friend's id and loads the profile. Results come back
 * through setupPersonView and showOverDay, which only fill and toggle views. Each onStart
 * refreshes the notice badge, and the toolbar icons and buttons all go through one click handler.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.CreditReportActivity;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.fragment.FriendBorrowLogFragment;
import com.zalvolin.cdh.qianbeile.friend.fragment.FriendTransferLogFragment;
import com.zalvolin.cdh.qianbeile.friend.presenter.FriendDetailPresenter;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.message.NoticeCenterActivity;
import com.zalvolin.cdh.qianbeile.widget.dialog.TransferMoneyWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailActivity extends BasePActivity<FriendDetailActivity,FriendDetailPresenter> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivNoticeCenter)
    ImageView ivNoticeCenter;
    @BindView(R.id.ivDelFriend)
    ImageView ivDelFriend;
    @BindView(R.id.ivFriendAvatar)
    ImageView ivFriendAvatar;
    @BindView(R.id.tvFriendName)
    TextView tvFriendName;
    @BindView(R.id.tvIdentityAuth)
    TextView tvIdentityAuth;
    @BindView(R.id.tvBankBind)
    TextView tvBankBind;
    @BindView(R.id.tvOverDay)
    TextView tvOverDay;
    @BindView(R.id.tabFriendIOU)
    MyTabView tabFriendIOU;
    @BindView(R.id.btnBorrowReport)
    Button btnBorrowReport;
    @BindView(R.id.btnTransferMoney)
    Button btnTransferMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected FriendDetailPresenter createPresenter() {
        return new FriendDetailPresenter();
    }

    /**
     * The tab fragments receive mPresenter.userId as it stands here, so the id must already be
     * known and cannot come from a later response.
     */
    private void init(){
        mPresenter.loadFriendInfo();
        List<Map<String,Integer>> titles=new ArrayList<>();
        Map<String,Integer> title=new HashMap<>();
        title.put("我借给TA",null);
        titles.add(title);
        Map<String,Integer> title1=new HashMap<>();
        title1.put("TA借给我",null);
        titles.add(title1);
        Map<String,Integer> title2=new HashMap<>();
        title2.put("转账记录",null);
        titles.add(title2);
        List<Fragment> fragments=new ArrayList<>();
        // The second argument picks the direction, 1 for the first tab and 2 for the second, in
        // the same order as the titles above.
        fragments.add(FriendBorrowLogFragment.getInstance(mPresenter.userId,1));
        fragments.add(FriendBorrowLogFragment.getInstance(mPresenter.userId,2));
        fragments.add(FriendTransferLogFragment.getInstance(mPresenter.userId));
        // Titles and fragments are paired by position, so a new tab needs an entry at the same
        // index in both lists.
        tabFriendIOU.setTabBackground(R.color.bg_activity);
        tabFriendIOU.createView(titles,fragments,getSupportFragmentManager());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start rather than once in onCreate, so the count is fetched again
        // whenever the screen comes back into view.
        NoticeManager.getNoticeCount(this,ivNoticeCenter);
    }

    @OnClick({R.id.ivBack, R.id.ivNoticeCenter, R.id.ivDelFriend,R.id.btnBorrowReport,R.id.btnTransferMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivNoticeCenter:
                startActivity(new Intent(this, NoticeCenterActivity.class));
                break;
            // Deletion happens only through the positive button; cancel has a null listener and
            // just closes the dialog.
            case R.id.ivDelFriend:
                new AlertDialog.Builder(this)
                        .setTitle("是否确认删除好友")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("删除",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteFriend();
                            }
                        })
                        .show();
                break;
            case R.id.btnBorrowReport:  // 借款报告
                CreditReportActivity.launch(this,mPresenter.userId);
                break;
            case R.id.btnTransferMoney:
                // A new window is built on each tap, for the current friend id.
                TransferMoneyWindow windows=new TransferMoneyWindow(this,mPresenter.userId);
                windows.showAtBottom();
                break;
        }
    }

    /**
     * Expects non-null data. The name falls back to the phone number when realName is empty. Each
     * badge shows for one exact code only: authStatus 3, bindStatus 1 or report 1, and any other
     * value hides it. For example, authStatus 2 hides tvIdentityAuth.
     */
    public void setupPersonView(FriendInfo data) {
        ImageLoadManager.getInstance().displayImage(data.headImg,ivFriendAvatar,ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));

        if (!TextUtils.isEmpty(data.realName))
            tvFriendName.setText(data.realName);
        else tvFriendName.setText(data.phone);

        // The badges and the report button are toggled both ways on each call.
        tvIdentityAuth.setVisibility(data.authStatus == 3 ? View.VISIBLE : View.GONE);
        tvBankBind.setVisibility(data.bindStatus == 1 ? View.VISIBLE : View.GONE);

        if (data.report == 1)
            btnBorrowReport.setVisibility(View.VISIBLE);
        else btnBorrowReport.setVisibility(View.GONE);
    }

    /**
     * Only the first entry of dayList is shown, formatted into friend_over_day, and a null or
     * empty list hides the notice. For example, [5, 12] shows the text for 5.
     */
    public void showOverDay(List<Integer> dayList) {
        if (dayList != null && dayList.size() > 0) {
            tvOverDay.setVisibility(View.VISIBLE);
            tvOverDay.setText(getString(R.string.friend_over_day, dayList.get(0)));
        } else tvOverDay.setVisibility(View.GONE);
    }
}
