/*
 * Shows a credit report for a friend whose id arrives in the launch intent. onCreate binds the
 * views, styles the section headers, sets up two lists and asks CreditReportPresenter for the
 * report by friend id. fillData takes a CreditReportResponse, reveals only the profile rows that
 * have values, toggles two credit badges and swaps new lists into the borrow/lend and overdue
 * adapters. The "more" links open BorrowLendActivity or OverDueActivity with the same friend id,
 * and the credit-auth tap is handed to the presenter.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.adapter.BorrowLendAdapter;
import com.zalvolin.cdh.qianbeile.creditreport.adapter.OverDueAdapter;
import com.zalvolin.cdh.qianbeile.creditreport.presenter.CreditReportPresenter;
import com.zalvolin.cdh.qianbeile.creditreport.response.CreditReportResponse;
import com.zalvolin.cdh.qianbeile.util.DrawableUtils;

import java.util.ArrayList;

public class CreditReportActivity extends BasePActivity<CreditReportActivity, CreditReportPresenter> {

    /**
     * Intent extra key for the friend id; getCreditInfo and both "more" handlers read it back from
     * the intent.
     */
    public static final String FRIEND_ID = "friendId";

    public static void launch(Context context, String friendId) {
        Intent intent = new Intent(context, CreditReportActivity.class);
        intent.putExtra(FRIEND_ID, friendId);

        context.startActivity(intent);
    }

    @BindView(R.id.username_tv)
    TextView userNameTv;

    @BindView(R.id.zmxyscore_tv)
    TextView zmxyScoreTv;

    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.idcard_tv)
    TextView idCardTv;

    @BindView(R.id.location_tv)
    TextView locationTv;

    @BindView(R.id.real_credit)
    TextView realCredit;

    @BindView(R.id.zmxy_credit)
    TextView zmxyCredit;

    @BindView(R.id.credit_auth)
    TextView creditAuth;

    @BindView(R.id.more_auth)
    TextView moreAuth;

    @BindView(R.id.borrow_lend_tv)
    TextView borrowLendTv;

    @BindView(R.id.over_due_tv)
    TextView overDueTv;

    @BindView(R.id.black_list_tv)
    TextView blackListTv;

    @BindView(R.id.borrow_lend_recycler)
    RecyclerView borrowLendRecycler;

    @BindView(R.id.over_due_recycler)
    RecyclerView overDueRecycler;

    @BindView(R.id.black_list_recycler)
    RecyclerView blackListRecycler;

    @BindView(R.id.borrow_lend_more_tv)
    TextView borrowLendMoreTv;

    @BindView(R.id.over_due_more_tv)
    TextView overDueMoreTv;

    @BindView(R.id.black_list_more_tv)
    TextView blackListMoreTv;

    private Unbinder mUnbinder;

    /**
     * Kept as fields so fillData can later replace their data.
     */
    BorrowLendAdapter borrowLendAdapter;
    OverDueAdapter overDueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_report);

        mUnbinder = ButterKnife.bind(this);

        // initView must run before getCreditInfo, because fillData uses the adapters that initView
        // creates.
        initView();
        getCreditInfo();


    }

    private void initView() {
        initTopBar("信用报告");

        // Resizes the drawables of the three section headers to 28dp through DrawableUtils,
        // converting dp to pixels with this context's density.
        DrawableUtils.changeLeftDrawableSize(borrowLendTv, BitmapTool.dp2px(this, 28));
        DrawableUtils.changeLeftDrawableSize(overDueTv, BitmapTool.dp2px(this, 28));
        DrawableUtils.changeLeftDrawableSize(blackListTv, BitmapTool.dp2px(this, 28));

        // Html.fromHtml renders each header as a dark title followed by a lighter gray note naming
        // the data source.
        borrowLendTv.setText(Html.fromHtml("<font color='#333333'>借贷记录</font><font color='#999999'>（数据源于钱贝勒）</font>"));
        overDueTv.setText(Html.fromHtml("<font color='#333333'>逾期记录</font><font color='#999999'>（数据源于钱贝勒）</font>"));
        blackListTv.setText(Html.fromHtml("<font color='#333333'>黑名单记录</font><font color='#999999'>（数据源于多投风控平台）</font>"));

        // Both adapters start with empty lists, so the lists show nothing until fillData supplies
        // data.
        borrowLendAdapter = new BorrowLendAdapter(this, new ArrayList<>());

        borrowLendRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        borrowLendRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);


                // Adds 2 px below each row, on top of the default offset, as a gap between items.
                outRect.bottom += 2;
            }
        });
        borrowLendRecycler.setAdapter(borrowLendAdapter);


        overDueAdapter = new OverDueAdapter(this, new ArrayList<>());

        overDueRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        overDueRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);


                outRect.bottom += 2;
            }
        });
        overDueRecycler.setAdapter(overDueAdapter);

    }

    private void getCreditInfo() {
        // The friend id goes to the presenter whether or not it is empty, so a null or empty id
        // still triggers the same request.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(FRIEND_ID))) {
            mPresenter.getCreditReportDataByFriendId(getIntent().getStringExtra(FRIEND_ID));
        } else {
            mPresenter.getCreditReportDataByFriendId(getIntent().getStringExtra(FRIEND_ID));
        }
    }

    /**
     * Requires a non-null userInfo in the response, because every profile check reads it directly.
     */
    public void fillData(CreditReportResponse creditReportResponse) {
        // Each profile row is made visible only when its value is present. A row left out keeps
        // its layout visibility, and a row shown by an earlier call is not hidden again.
        if (!TextUtils.isEmpty(creditReportResponse.userInfo.realName)) {
            userNameTv.setVisibility(View.VISIBLE);
            userNameTv.setText(String.format("姓名：%s", creditReportResponse.userInfo.realName));
        }

        // A score of 0 or below counts as absent. A score of 0 leaves the row as laid out, while
        // 650 shows the score label followed by 650.
        if (creditReportResponse.userInfo.zmxyScore > 0) {
            zmxyScoreTv.setVisibility(View.VISIBLE);
            zmxyScoreTv.setText(String.format("芝麻分：%s", String.valueOf(creditReportResponse.userInfo.zmxyScore)));
        }

        if (!TextUtils.isEmpty(creditReportResponse.userInfo.phone)) {
            phoneTv.setVisibility(View.VISIBLE);
            phoneTv.setText(String.format("手机：%s", creditReportResponse.userInfo.phone));
        }

        if (!TextUtils.isEmpty(creditReportResponse.userInfo.idCardNum)) {
            idCardTv.setVisibility(View.VISIBLE);
            idCardTv.setText(String.format("身份证：%s", creditReportResponse.userInfo.idCardNum));
        }

        if (!TextUtils.isEmpty(creditReportResponse.userInfo.address)) {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(String.format("定位：%s", creditReportResponse.userInfo.address));
        }

        // realCredit is enabled only when authStatus is exactly 3, and zmxyCredit only when
        // zmxyAuth is exactly 1. Any other value disables the badge.
        realCredit.setEnabled(creditReportResponse.userInfo.authStatus == 3? true: false);
        zmxyCredit.setEnabled(creditReportResponse.userInfo.zmxyAuth == 1? true: false);

        // Each adapter gets the new list and is then told to redraw all rows. Without the notify
        // call, the list would keep showing the old items.
        borrowLendAdapter.setmData(creditReportResponse.borrowStat);
        borrowLendAdapter.notifyDataSetChanged();

        overDueAdapter.setmData(creditReportResponse.expireStat);
        overDueAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.borrow_lend_more_tv)
    public void borrowLendMore() {
        // Forwards this screen's friend id, which may be null, to the records screen.
        BorrowLendActivity.launch(this, getIntent().getStringExtra(FRIEND_ID));
    }

    @OnClick(R.id.over_due_more_tv)
    public void overDueMore() {
        OverDueActivity.launch(this, getIntent().getStringExtra(FRIEND_ID));
    } @OnClick(R.id.credit_auth)
    public void creditAuth() {
        // What happens on the credit-auth tap is decided by the presenter's showFriendDlg.
        mPresenter.showFriendDlg();
    }

    @Override
    protected CreditReportPresenter createPresenter() {
        // getCreditInfo uses mPresenter during onCreate, right after super.onCreate, so the
        // presenter created here must already be in place by then.
        return new CreditReportPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the bindings detaches the click listeners and clears every bound view field.
        mUnbinder.unbind();
    }
}
