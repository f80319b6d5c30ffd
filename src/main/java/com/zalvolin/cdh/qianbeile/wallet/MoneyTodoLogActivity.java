/*
 * Lists money records of one of two kinds, chosen by the intent's type extra, and shows their
 * total. type 1 gives the receipts titles and any other value gives the repayments titles; the
 * same type goes into the InOutListRequest, the adapter and the choice of total. onCreate runs
 * init before loadData because loadData sends the type that init reads. onStart refreshes the
 * notice count on the title bar each time the screen becomes visible.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.message.NoticeCenterActivity;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.adapter.MoneyTodoLogAdapter;
import com.zalvolin.cdh.qianbeile.wallet.request.InOutListRequest;
import com.zalvolin.cdh.qianbeile.wallet.response.MonthInOutResponse;

public class MoneyTodoLogActivity extends BaseTopActivity {

    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    private int type;
    private String totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_todo_log);
        ButterKnife.bind(this);
        init();
        loadData();
    }

    public void init() {
        // A missing extra defaults to 1, so the screen then shows receipts.
        type = getIntent().getIntExtra("type", 1);
        totalMoney = getIntent().getStringExtra("total");

        // Only 1 counts as receipts; 2, 0 or any other value falls to the repayments branch.
        if (type == 1) {
            initTopBar("我的收款");
            setText(R.id.tvLabel2, "收款");
        } else {
            initTopBar("我的还款");
            setText(R.id.tvLabel2, "还款");
        }

        // The right-hand title button opens the notice center.
        setRightImageButton(R.mipmap.notice_nor,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoneyTodoLogActivity.this, NoticeCenterActivity.class));
            }
        });

        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count is refreshed in onStart rather than onCreate, so it updates again after
        // returning from NoticeCenterActivity.
        NoticeManager.getNoticeCount(this, titleBar.btnTopRight2);
    }

    public void loadData(){
        InOutListRequest req = new InOutListRequest();
        req.type = type;

        HttpResultCallback<MonthInOutResponse> callback = new HttpResultCallback<MonthInOutResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(MonthInOutResponse resp) {
                // Each response installs a new adapter that replaces the previous list; the
                // records always come from borrowList, and type tells the adapter which kind they
                // are.
                rvData.setAdapter(new MoneyTodoLogAdapter(MoneyTodoLogActivity.this,
                        resp.borrowList,type));

                // The total comes from the response, for the chosen type; the "total" extra read in
                // init is not used here.
                tvTotalMoney.setText("合计：" + (type == 1 ? resp.borrowInStatis : resp.borrowOutStatis) + "元");
            }

        };
        MySubcriber s = new MySubcriber<MonthInOutResponse>(this,callback,req,true,"加载数据");
        ApiInterface.getMonthInOut(req,s);
    }
}
