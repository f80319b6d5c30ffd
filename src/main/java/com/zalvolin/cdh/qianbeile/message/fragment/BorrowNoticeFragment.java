/*
 * Shows borrow notices in three collapsible lists, each under a clickable section header that
 * shows its item count. init wires the views and listeners, turns on the refresh spinner and
 * requests data at once. onRefresh also runs on swipe-to-refresh and on bus events of type 11; it
 * fetches one response holding all three lists, and setupView replaces each list's adapter and
 * count. Tapping a header toggles the visibility of the list under it.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.adapter.BorrowNoticeAdapter;
import com.zalvolin.cdh.qianbeile.message.bean.BorrowNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.response.BorrowNoticeResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorrowNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.rvBorrowOver)
    RecyclerView rvBorrowOver;
    @BindView(R.id.rvBorrowSoon)
    RecyclerView rvBorrowSoon;
    @BindView(R.id.rvBorrowTrade)
    RecyclerView rvBorrowTrade;

    /**
     * Header views for the three sections; each one contains its own count text view, and all
     * three share one id.
     */
    View overSection;
    View soonSection;
    View tradeSection;

    TextView tvOverCount;
    TextView tvSoonCount;
    TextView tvTradeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_notice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so events arrive for the
        // fragment's whole lifetime. The callbacks below guard view access with isVisible().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type 11 trigger a reload; any other type is ignored.
        if (event.type == 11) {
            onRefresh();
        }
    }

    @Override
    protected void init(View rootView) {

        overSection = getView(R.id.overSection);
        soonSection = getView(R.id.soonSection);
        tradeSection = getView(R.id.tradeSection);

        // Looking up the count view within each section, not the whole tree, finds that section's
        // own copy, because all three share the id tvNoticeCount.
        tvOverCount = (TextView) overSection.findViewById(R.id.tvNoticeCount);
        tvSoonCount = (TextView) soonSection.findViewById(R.id.tvNoticeCount);
        tvTradeCount = (TextView) tradeSection.findViewById(R.id.tvNoticeCount);

        rvBorrowOver.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvBorrowSoon.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvBorrowTrade.setLayoutManager(new FullyLinearLayoutManager(activity));

        overSection.setOnClickListener(this);
        soonSection.setOnClickListener(this);
        tradeSection.setOnClickListener(this);

        refreshView.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the spinner, so it is turned on here; the
        // completion and error callbacks turn it off.
        refreshView.setRefreshing(true);

        onRefresh();

    }

    /**
     * Expects three non-null lists, since size() is read on each. Counts and adapters are rebuilt
     * from scratch on every call; for example, lists of 2, 0 and 5 items show 2, 0 and 5.
     */
    public void setupView(List<BorrowNoticeInfo> over, List<BorrowNoticeInfo> today, List<BorrowNoticeInfo> borrow) {
        tvOverCount.setText(over.size() + "");
        tvSoonCount.setText(today.size() + "");
        tvTradeCount.setText(borrow.size() + "");
        rvBorrowOver.setAdapter(new BorrowNoticeAdapter(activity, over));
        rvBorrowSoon.setAdapter(new BorrowNoticeAdapter(activity, today));
        rvBorrowTrade.setAdapter(new BorrowNoticeAdapter(activity, borrow));
    }

    @Override
    public void onRefresh() {
        HttpResultCallback<BorrowNoticeResponse> callback = new HttpResultCallback<BorrowNoticeResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Spinner and list updates run only while the fragment is visible; a response that
                // arrives while it is not visible is not shown.
                if (isVisible()) {
                    refreshView.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message is shown as a toast whether or not the fragment is visible.
                ToastUtils.showShort(e.getMessage());
                if (isVisible()) {
                    refreshView.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BorrowNoticeResponse resp) {
                if (isVisible()) {
                    setupView(resp.overMsgList, resp.todayMsgList, resp.borrowMsgList);
                }
            }
        };
        // The subscriber wraps the callback, and its req field, built from a new BaseRequest, is
        // passed as the request.
        MySubcriber s = new MySubcriber(callback, new BaseRequest());
        ApiInterface.getBorrowNoticeList(s.req, s);
    }

    @Override
    public void onClick(View v) {
        // Each header id maps to its own list; clicks from any other view fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.overSection:
                hideOrShow(rvBorrowOver);
                break;
            case R.id.soonSection:
                hideOrShow(rvBorrowSoon);
                break;
            case R.id.tradeSection:
                hideOrShow(rvBorrowTrade);
                break;
            default:
                break;
        }
    }

    public void hideOrShow(View view) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so a second tap
        // restores a list hidden by the first.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


}
