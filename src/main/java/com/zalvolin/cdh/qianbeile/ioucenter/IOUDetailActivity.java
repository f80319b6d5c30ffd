/*
 * Shows the detail screen for one IOU record. On creation it binds views with ButterKnife,
 * registers on the default EventBus, sets up the flow-list RecyclerView and asks the presenter to
 * load data. setupView fills the text fields from an IOUDetailInfo. It then decides which of the
 * three action buttons are visible, what they say and which presenter action each triggers, going
 * by userType, borrowStatus, msgType and whether backTime has passed. setupLogView attaches the
 * flow entries to the list, and a MessageEvent of type 11 triggers a fresh loadData.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.IOUFlowListAdapter;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUFlowInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.IOUDetailPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter, used throughout, is not declared here and comes from BasePActivity, which builds it
 * through createPresenter.
 */
public class IOUDetailActivity extends BasePActivity<IOUDetailActivity, IOUDetailPresenter> {

    /**
     * Clickable through onViewClicked, and shown only when msgType is 1 or 2; any other msgType
     * hides it.
     */
    @BindView(R.id.tvIOUTip)
    TextView tvIOUTip;

    @BindView(R.id.tvIOUNo)
    TextView tvIOUNo;

    @BindView(R.id.tvInUser)
    TextView tvInUser;
    @BindView(R.id.tvInMobile)
    TextView tvInMobile;
    @BindView(R.id.tvInIDcard)
    TextView tvInIDcard;

    @BindView(R.id.tvOutUser)
    TextView tvOutUser;
    @BindView(R.id.tvOutMobile)
    TextView tvOutMobile;
    @BindView(R.id.tvOutIDcard)
    TextView tvOutIDcard;

    @BindView(R.id.tvRepayMoney)
    TextView tvRepayMoney;

    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvBorrowDate)
    TextView tvBorrowDate;
    @BindView(R.id.tvBackDate)
    TextView tvBackDate;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * setupView reassigns the visibility, label and listener of these buttons on each call, and
     * btnIOU1 is made visible in only one branch.
     */
    @BindView(R.id.btnIOU1)
    Button btnIOU1;
    @BindView(R.id.btnIOU2)
    Button btnIOU2;
    @BindView(R.id.btnIOU3)
    Button btnIOU3;


    /**
     * Visible only when borrowStatus is 4 or backTime has already passed.
     */
    @BindView(R.id.ivStampStatus)
    ImageView ivStampStatus;

    @Override
    protected IOUDetailPresenter createPresenter() {
        return new IOUDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iou_detail);
        // Binding must come before init(), because init and setupView both touch the bound fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it this activity would stay registered
        // after it is destroyed.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type 11 reload the data; every other MessageEvent is ignored.
        if (event.type == 11) {
            mPresenter.loadData();
        }
    }

    private void init() {
        initTopBar("借条详情");
        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        // Passing LinearLayoutManager.VERTICAL gives a divider between rows in the flow list.
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The first load runs after the RecyclerView has its layout manager and divider, so a
        // later adapter lands on a configured list.
        mPresenter.loadData();
    }

    @OnClick(R.id.tvIOUTip)
    public void onViewClicked(View view) {
        // Only tvIOUTip is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tvIOUTip:
                mPresenter.clickTip();
                break;
        }
    }

    /**
     * Each branch below sets the visibility of all three buttons, so state from an earlier call
     * never shows through, though listeners on hidden buttons stay attached.
     */
    public void setupView(IOUDetailInfo info) {

        tvIOUNo.setText("单据编号  " + info.borrowNo);

        tvInUser.setText(getString(R.string.borrow_user, info.inUserName));
        tvInMobile.setText(getString(R.string.label_mobile, info.inUserPhone));
        tvInIDcard.setText(getString(R.string.label_id_card, info.inUserIdCardNum));

        // Only the first three characters of the other party's phone and ID are shown
        tvOutUser.setText(getString(R.string.loan_user, info.outUserName));
        // outUserPhone and outUserIdCardNum must be non-null and at least three characters long,
        // or substring throws.
        tvOutMobile.setText(getString(R.string.label_mobile, String.format("%s********", info.outUserPhone.substring(0, 3))));
        tvOutIDcard.setText(getString(R.string.label_id_card, String.format("%s***************", info.outUserIdCardNum.substring(0, 3))));

        // The two amounts are turned into strings with + "" before they go into the format string.
        tvRepayMoney.setText(getString(R.string.label_repay_reward_money, info.borrowMoney + "", info.rewardMoney + ""));

        tvApplyDate.setText(getString(R.string.label_apply_time, DateUtil.getTime(info.createTime, 2)));
        tvBorrowDate.setText(getString(R.string.label_pay_time, DateUtil.getTime(info.payTime, 2)));
        // Whole days until backTime, truncated toward zero by integer division: 2.5 days ahead
        // gives 2, half a day ahead gives 0, 1.5 days past gives -1. The millisecond difference is
        // a long and is cast only after dividing by 86400000.
        int day = (int) ((info.backTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
        tvBackDate.setText(getString(R.string.label_back_time, DateUtil.getTime(info.backTime, 2), day));

        // For msgType 1 or 2, userType 1 gets a self tip; any other userType also calls
        // showOfflineApply or showDelayApply on the presenter and gets a tip naming inUserName.
        if (info.msgType == 1) {
            tvIOUTip.setVisibility(View.VISIBLE);
            if (info.userType == 1) {
                tvIOUTip.setText(getString(R.string.tip_apply_offline_self));
            } else {
                mPresenter.showOfflineApply();
                tvIOUTip.setText(getString(R.string.tip_apply_offline_other, info.inUserName));
            }
        } else if (info.msgType == 2) {
            tvIOUTip.setVisibility(View.VISIBLE);
            if (info.userType == 1) {
                tvIOUTip.setText(getString(R.string.tip_apply_delay_self));
            } else {
                mPresenter.showDelayApply();
                tvIOUTip.setText(getString(R.string.tip_apply_delay_other, info.inUserName));
            }
        } else {
            tvIOUTip.setVisibility(View.GONE);
        }

        // With userType 1, borrowStatus 3 or 4 leaves one button and any other status shows three:
        // offline repayment, delay and repay. Other userTypes are checked in order for status 3,
        // then 4 or 5, then overdue, then a pending delay request.
        if (info.userType == 1) {
            if (info.borrowStatus == 3 || info.borrowStatus == 4) {
                btnIOU1.setVisibility(View.GONE);
                btnIOU2.setVisibility(View.GONE);
                btnIOU3.setVisibility(View.VISIBLE);
                if (info.borrowStatus == 3) {
                    btnIOU3.setText("提醒放款人确认收款");
                    btnIOU3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.remindConfirm();
                        }
                    });
                } else {
                    btnIOU3.setText("重新发布");
                    btnIOU3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.rePublish();
                        }
                    });
                }
            } else {
                btnIOU1.setVisibility(View.VISIBLE);
                btnIOU2.setVisibility(View.VISIBLE);
                btnIOU3.setVisibility(View.VISIBLE);
                btnIOU1.setText("线下还款");
                btnIOU2.setText("申请延期");
                btnIOU3.setText("还款");
                btnIOU1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.applyOffline();
                    }
                });
                btnIOU2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.applyDelay();
                    }
                });
                btnIOU3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.repay();
                    }
                });
            }
        } else {
            if (info.borrowStatus == 3) {
                btnIOU1.setVisibility(View.GONE);
                btnIOU2.setVisibility(View.VISIBLE);
                btnIOU3.setVisibility(View.VISIBLE);
                btnIOU2.setText("线下未收款");
                btnIOU3.setText("线下已收款");
                btnIOU2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.notReceMoney();
                    }
                });
                btnIOU3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.receMoney();
                    }
                });
            } else if (info.borrowStatus == 4 || info.borrowStatus == 5) {
                btnIOU1.setVisibility(View.GONE);
                btnIOU2.setVisibility(View.GONE);
                btnIOU3.setVisibility(View.GONE);
            } else {
                // Overdue is tested before the delay request, so once backTime has passed only the
                // repayment reminder shows, even when msgType is 2.
                if (System.currentTimeMillis() > info.backTime) {//超过还款时间
                    btnIOU1.setVisibility(View.GONE);
                    btnIOU2.setVisibility(View.GONE);
                    btnIOU3.setVisibility(View.VISIBLE);
                    btnIOU3.setText("提醒还款");
                    btnIOU3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.remindRepay();
                        }
                    });
                } else {
                    if (info.msgType == 2 && info.userType != 1) {//延期申请
                        btnIOU1.setVisibility(View.GONE);
                        btnIOU2.setVisibility(View.VISIBLE);
                        btnIOU3.setVisibility(View.VISIBLE);
                        btnIOU2.setText("拒绝延期");
                        btnIOU3.setText("同意延期");
                        btnIOU2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rejection goes through handleDelayApply with 2, while acceptance
                                // uses the separate agreeDelayApply.
                                mPresenter.handleDelayApply(2);//拒绝
                            }
                        });
                        btnIOU3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.agreeDelayApply();
                            }
                        });
                    } else {
                        btnIOU1.setVisibility(View.GONE);
                        btnIOU2.setVisibility(View.GONE);
                        btnIOU3.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Status 4 takes priority over overdue, so a status-4 record never shows the overdue
        // stamp; its image depends on userType.
        if (info.borrowStatus == 4) {
            ivStampStatus.setVisibility(View.VISIBLE);

            if (info.userType == 1) {
                ivStampStatus.setImageResource(R.mipmap.jk_huanqing);
            } else {
                ivStampStatus.setImageResource(R.mipmap.jk_shouhui);
            }
        } else {
            if (System.currentTimeMillis() > info.backTime) {
                ivStampStatus.setVisibility(View.VISIBLE);
                ivStampStatus.setImageResource(R.mipmap.jk_yuqi);
            } else {
                ivStampStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new adapter is set on each call, so the list shows only the flowList passed in most
     * recently.
     */
    public void setupLogView(List<IOUFlowInfo> flowList) {
        rvData.setAdapter(new IOUFlowListAdapter(this, flowList));
    }
}
