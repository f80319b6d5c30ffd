/*
 * Shows the outcome of a loan step in one of three layouts chosen by the type extra, using
 * amounts, dates and names read from the launching Intent. initData must run before initView,
 * because the view text is built from the fields it fills. The complete button routes to the IOU
 * center or to the detail for borrowId, then closes this screen.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvolin.cdh.projectbase.activity.BaseFragmentActivity;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;

public class BorrowResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    public int type; //0借款申请，1借出成功，2还款完成
    public String borrowId, borrowUser, createDate, backDate;
    public double borrowMoney, rewardMoney;
    public int dayCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_result);
        initData();
        initView();
    }

    private void initData() {
        Intent data = getIntent();
        type = data.getIntExtra("type", 0);
        borrowId = data.getStringExtra("borrowId");
        borrowUser = data.getStringExtra("borrowUser");
        borrowMoney = data.getDoubleExtra("borrowMoney", 0);
        rewardMoney = data.getDoubleExtra("rewardMoney", 0);
        createDate = data.getStringExtra("createDate");
        // A missing or empty createDate falls back to the current date from DateUtil.
        if (TextUtils.isEmpty(createDate)) {
            createDate = DateUtil.getCurrDate();
        }
        backDate = data.getStringExtra("backDate");
        // The extra is read as a long with a default of 1 and narrowed to int for the day-count
        // text.
        dayCount = (int) data.getLongExtra("dayCount", 1);
    }

    private void initView() {
        setText(R.id.tvBorrowMoney, borrowMoney + "");
        setText(R.id.tvStartDate, getString(R.string.start_date, createDate));
        setText(R.id.tvEndDate, getString(R.string.end_date, backDate));
        setText(R.id.tvRewardMoney, getString(R.string.reward_money, rewardMoney + ""));

        // Any type other than 0, 1 or 2 keeps only the shared amount, date and reward lines.
        if (type == 0) {
            setText(R.id.tvOperateName, "提交成功");
            setText(R.id.tvOperateResult, "等待好友确认");
            setText(R.id.tvIOUTitle, "借款申请");
            setText(R.id.tvIOUStatus, "等待好友确认");
        } else if (type == 1) {
            setText(R.id.tvOperateName, "支付成功");
            setText(R.id.tvOperateResult, "预计2小时到账");
            setText(R.id.tvIOUTitle, "借出(元)-" + borrowUser);
            setText(R.id.tvIOUStatus, getString(R.string.repay_day_count, dayCount));
        } else if (type == 2) {
            // The repaid total is the principal plus the reward through Arith.add; for example,
            // 100 and 5 give 105.0.
            setText(R.id.tvOperateName, getString(R.string.repay_succeed, (Arith.add(borrowMoney, rewardMoney) + "")));
            setText(R.id.tvOperateResult, "已消除该借条");
            setText(R.id.tvIOUTitle, "借入(元)-" + borrowUser);
            setText(R.id.tvIOUStatus, "已还清");
            getView(R.id.ivStampStatus).setVisibility(View.VISIBLE);
        }
        getView(R.id.ivBack).setOnClickListener(this);
        getView(R.id.btnComplete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnComplete:
                Intent it;
                // Type 0 opens the IOU center at page 1, and every other type opens the detail for
                // borrowId. The screen finishes either way, while ivBack only finishes.
                if (type == 0) {
                    it = new Intent(this, IOUCenterActivity.class);
                    it.putExtra("page", 1);
                } else {
                    it = new Intent(this, IOUDetailActivity.class);
                    it.putExtra("id", borrowId);
                }
                startActivity(it);
                finish();
                break;
        }
    }
}
