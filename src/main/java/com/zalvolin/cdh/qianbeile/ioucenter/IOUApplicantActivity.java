/*
 * Shows the details of one borrowing record and lets the user act on it. onCreate inflates the
 * layout and binds the views, then asks the presenter to load the record. setupView fills every
 * text view from an IOUApplicantInfo, sets the title, and sets which action buttons show and what
 * they say. Button clicks go to the presenter's clickBtn1 and clickBtn2. A tap on the friend row
 * opens the friend's detail page, using the user id held in the presenter's data.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.FriendDetailActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.IOUApplicantPresenter;

/**
 * 借款申请
 */

public class IOUApplicantActivity extends BasePActivity<IOUApplicantActivity, IOUApplicantPresenter> {

    /**
     * Filled by ButterKnife.bind in onCreate from the ids in activity_iou_applicant, so these
     * fields stay null until bind runs and again after unbind.
     */
    @BindView(R.id.ivFriendAvatar)
    ImageView ivFriendAvatar;
    @BindView(R.id.tvFriendName)
    TextView tvFriendName;
    @BindView(R.id.tvIOUDate)
    TextView tvIOUDate;
    @BindView(R.id.tvIOUMoney)
    TextView tvIOUMoney;
    @BindView(R.id.tvIOUDaytime)
    TextView tvIOUDaytime;
    @BindView(R.id.tvRewardMoney)
    TextView tvRewardMoney;
    @BindView(R.id.tvIOUNo)
    TextView tvIOUNo;
    @BindView(R.id.tvBackDate)
    TextView tvBackDate;
    @BindView(R.id.tvRepayMoney)
    TextView tvRepayMoney;
    @BindView(R.id.tvBorrowPurpose)
    TextView tvBorrowPurpose;
    @BindView(R.id.tvBorrowUser)
    TextView tvBorrowUser;
    @BindView(R.id.btnIOU1)
    Button btnIOU1;
    @BindView(R.id.btnIOU2)
    Button btnIOU2;

    /**
     * Supplies the presenter to the generic base activity; init and onViewClicked both work
     * through mPresenter.
     */
    @Override
    protected IOUApplicantPresenter createPresenter() {
        return new IOUApplicantPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks each id up in
        // the window's views and throws when a required one is missing.
        setContentView(R.layout.activity_iou_applicant);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Sets a default title before any data arrives; setupView later replaces it according to
     * borrowType.
     */
    private void init() {
        initTopBar("借款申请");
        mPresenter.loadDetail();
    }

    /**
     * One handler serves all three views; rlFriendDetail has no field and is bound only for its
     * click.
     */
    @OnClick({R.id.btnIOU1, R.id.btnIOU2, R.id.rlFriendDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnIOU1:
                mPresenter.clickBtn1();
                break;
            case R.id.btnIOU2:
                mPresenter.clickBtn2();
                break;
            case R.id.rlFriendDetail:
                Intent it = new Intent(IOUApplicantActivity.this, FriendDetailActivity.class);
                // Passes the user id from the record the presenter loaded, so the friend page
                // opens for this record's counterpart.
                it.putExtra("id", mPresenter.data.userId);
                startActivity(it);
                break;
        }
    }

    /**
     * Numbers are joined to "" so they reach the format strings as text, and Html.fromHtml renders
     * the money and day labels as HTML.
     */
    public void setupView(IOUApplicantInfo detailInfo) {
        ImageLoadManager.getInstance().displayImage(detailInfo.headImg, ivFriendAvatar, ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));
        tvFriendName.setText(detailInfo.inUserName);
        tvIOUDate.setText(getString(R.string.apply_date, DateUtil.getTime(detailInfo.createTime, 2)));
        tvIOUMoney.setText(Html.fromHtml(getString(R.string.label_money, "" + detailInfo.borrowMoney)));
        tvIOUDaytime.setText(Html.fromHtml(getString(R.string.label_daytime, detailInfo.dayCount)));
        // The reward amount is shown raw with the yuan sign appended, not through a string
        // resource.
        tvRewardMoney.setText(detailInfo.rewardMoney + "元");
        tvIOUNo.setText(getString(R.string.label_iou_no, detailInfo.borrowNo));
        Log.d("AAA", String.valueOf(detailInfo.createTime));
        Log.d("AAA", DateUtil.getTime(detailInfo.createTime, 2));
        Log.d("AAA", String.valueOf(detailInfo.backTime));
        Log.d("AAA", DateUtil.getTime(detailInfo.backTime, 2));
        tvBackDate.setText(getString(R.string.label_back_date, DateUtil.getTime(detailInfo.backTime, 2)));
        tvRepayMoney.setText(getString(R.string.label_repay_money, "" + detailInfo.totalMoney));
        tvBorrowPurpose.setText(getString(R.string.label_borrow_purpose, detailInfo.purposeName));
        tvBorrowUser.setText(getString(R.string.label_borrow_user, detailInfo.outUserName));

        // Only borrowType 1 counts as a loan application; any other value takes the
        // supplementary-IOU branch. Example: status 1 with userType 2 shows both buttons with
        // their layout labels, status 5 with userType 1 shows the invalid icon plus "删除" and
        // "重新发布", and every other pair hides both buttons.
        if (detailInfo.borrowType == 1) {//借条申请
            titleBar.tvTopTitle.setText("借款申请");
            if (detailInfo.borrowStatus == 1 && detailInfo.userType == 2) {
                btnIOU1.setVisibility(View.VISIBLE);
                btnIOU2.setVisibility(View.VISIBLE);
            } else if (detailInfo.borrowStatus == 5 && detailInfo.userType == 1) {//借条申请，已失效状态
                getView(R.id.ivIconInvalid).setVisibility(View.VISIBLE);
                btnIOU1.setText("删除");
                btnIOU2.setText("重新发布");
                btnIOU1.setVisibility(View.VISIBLE);
                btnIOU2.setVisibility(View.VISIBLE);
            } else {
                btnIOU1.setVisibility(View.GONE);
                btnIOU2.setVisibility(View.GONE);
            }
        } else {//补借条
            titleBar.tvTopTitle.setText("补借条");
            // In the supplementary branch, status 1 for a user who did not create the record shows
            // both buttons, and only btnIOU2 is relabeled "同意"; btnIOU1 keeps its layout text.
            if (detailInfo.borrowStatus == 1 && detailInfo.isCreateUser == 0) {//不是发起人
                btnIOU1.setVisibility(View.VISIBLE);
                btnIOU2.setVisibility(View.VISIBLE);
                btnIOU2.setText("同意");
            } else if (detailInfo.borrowStatus == 5 && detailInfo.isCreateUser == 1) {//补借条，已失效状态
                getView(R.id.ivIconInvalid).setVisibility(View.VISIBLE);
                btnIOU1.setText("删除");
                btnIOU2.setText("重新发布");
                btnIOU1.setVisibility(View.VISIBLE);
                btnIOU2.setVisibility(View.VISIBLE);
            } else {
                btnIOU1.setVisibility(View.GONE);
                btnIOU2.setVisibility(View.GONE);
            }
        }
    }
}
