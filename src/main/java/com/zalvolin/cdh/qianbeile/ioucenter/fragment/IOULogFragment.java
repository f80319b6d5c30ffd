/*
 * Shows a paged list of borrow note log entries for one type, with a statistics header above it
 * that is inflated once from a ViewStub. init asks IOULogPresenter for the statistics and the
 * first page. The public handle, inflate and loadCompleted methods then take the results into the
 * views. The isFirst flag stays true until loadCompleted, so the progress dialog and the
 * full-screen error appear only for the first load. An EventBus subscription, active from onCreate
 * to onDestroy, reloads both the list and the statistics on event type 11.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.projectbase.widget.CustomLinearLayoutManager;
import com.zalvolin.cdh.projectbase.widget.LoadingView;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.ProgressStyle;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.XRecyclerView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.OverdueIOUActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.adapter.IouCenterAdapter;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUStatisticsInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.presenter.IOULogPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IOULogFragment extends BaseFragment<IOULogFragment, IOULogPresenter> {

    private LoadingView loadingView;
    private ViewStub stubIOUStatistics;
    private XRecyclerView recyclerView;

    /**
     * Set in onCreate by casting the host, so this fragment must be attached to an
     * IOUCenterActivity or the cast throws ClassCastException.
     */
    private IOUCenterActivity iouCenterActivity;
    private IouCenterAdapter iouCenterAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * While true, handleStart shows a dialog and handleError switches to the network-error state;
     * after that, a failed page only stops the load-more footer.
     */
    private boolean isFirst = true;

    /**
     * Stores the type in the arguments Bundle under "type", which Android keeps when it re-creates
     * the fragment.
     */
    public static IOULogFragment getInstance(int type) {
        IOULogFragment f = new IOULogFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    /**
     * Same as the one-argument factory but also stores a date string under "date"; this class
     * itself never reads it.
     */
    public static IOULogFragment getInstance(int type, String date) {
        IOULogFragment f = new IOULogFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("date", date);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iouCenterActivity = (IOUCenterActivity) getActivity();
        // Paired with the unregister in onDestroy; EventBus throws if the same object registers
        // twice, and onCreate runs once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iou_log;
    }

    @Override
    protected void init(View rootView) {
        // Views and listeners are set up before the two loads start, because their results are
        // written into recyclerView, loadingView and the stub.
        initView();
        initListener();
        presenter.loadStatisticsInfo();
        presenter.refreshData();
    }

    private void initView() {
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        stubIOUStatistics = (ViewStub) rootView.findViewById(R.id.stubIOUStatistics);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        // Pull-to-refresh is off, so a pull gesture never reaches onRefresh; refreshes come from
        // init, the retry button and event type 11, while scrolling to the end triggers loadData.
        recyclerView.setPullRefreshEnabled(false);

        // Reads presenter.type, so the presenter must already exist when init runs.
        iouCenterAdapter = new IouCenterAdapter(activity, presenter.type);
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(iouCenterAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListener() {
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.SemiCircleSpin);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refreshData();
            }

            @Override
            public void onLoadMore() {
                presenter.loadData();
            }
        });

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                presenter.refreshData();
            }
        });
    }

    public void inflateQianwode(final IOUStatisticsInfo info) {
        inflateView(R.layout.layout_iou_qianwode);

        // Amounts use Java's default double-to-string, so 1500 shows as "1500.0" and ten million
        // as "1.0E7".
        setText(R.id.tvTotalOutMoney, info.totalMoney + "");
        setText(R.id.tvTotalRewardMoney, info.totalReward + "");
        setText(R.id.tvIOUCount, getString(R.string.iou_count, info.overCount));
        getView(R.id.rlOverdueIOU).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no overdue notes, the row still takes clicks but does nothing; a positive
                // count opens OverdueIOUActivity with type 6 here and type 7 in inflateQianshuide.
                if (info.overCount > 0) {
                    Intent it = new Intent(activity, OverdueIOUActivity.class);
                    it.putExtra("type", 6);
                    startActivity(it);
                }
            }
        });
    }

    public void inflateQianshuide(final IOUStatisticsInfo info) {
        inflateView(R.layout.layout_iou_qianshuide);

        setText(R.id.tvTotalOutMoney, info.totalMoney + "");
        setText(R.id.tvTotalRewardMoney, info.totalReward + "");
        // totalWait is shown only in this layout.
        setText(R.id.tvUnconfirmMoney, info.totalWait + "");
        setText(R.id.tvIOUCount, getString(R.string.iou_count, info.overCount));
        getView(R.id.rlOverdueIOU).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.overCount > 0) {
                    Intent it = new Intent(activity, OverdueIOUActivity.class);
                    it.putExtra("type", 7);
                    startActivity(it);
                }
            }
        });
    }

    public void inflateYihuanqing(IOUStatisticsInfo info) {
        inflateView(R.layout.layout_iou_yihuanqing);

        setText(R.id.tvTotalOutMoney, info.totalMoney + "");
        setText(R.id.tvTotalRewardMoney, info.totalReward + "");
    }

    public void inflateYishouhui(IOUStatisticsInfo info) {
        inflateView(R.layout.layout_iou_yishouhui);

        setText(R.id.tvTotalOutMoney, info.totalMoney + "");
        setText(R.id.tvTotalRewardMoney, info.totalReward + "");
    }

    /**
     * A ViewStub can inflate only once, and a second inflate throws IllegalStateException; once a
     * layout is set here, later calls, such as the statistics reload on event 11, skip the
     * inflate.
     */
    public void inflateView(int layoutId) {
        if (stubIOUStatistics.getLayoutResource() == 0) {
            stubIOUStatistics.setLayoutResource(layoutId);
            stubIOUStatistics.inflate();
        }
    }

    public void handleStart() {
        // Shows the dialog only on the first load, and only when the host's current position
        // equals this fragment's type; other types load without a dialog.
        if (isFirst && iouCenterActivity != null && iouCenterActivity.getCurrentPosition() == presenter.type) {
            ProgressDialogUtil.showProgressDlg(activity, "加载中...");
        }
    }

    public void handleError() {
        // Ends any load-more spinner, whether the failed request was a first or a later page.
        recyclerView.loadMoreComplete();

        if (isFirst) {
            loadingView.setState(LoadingView.STATE_CODE_NET_ERROR);
            ProgressDialogUtil.dismissProgressDlg();
        }
    }

    public void handleFirstResult(List<IOULogInfo> data) {
        recyclerView.loadMoreComplete();
        // A new first page reopens paging that an earlier page closed.
        recyclerView.setNoMore(false);
        if (data != null && data.size() > 0) {
            loadingView.setState(LoadingView.STATE_CODE_FINISH);
            iouCenterAdapter.addResult(data);
            // Jumps back to the top so that a refreshed list does not keep the old scroll
            // position.
            recyclerView.scrollToPosition(0);

            // A first page with fewer than 10 items closes paging at once: 7 items ends it here,
            // while exactly 10 leaves load-more open until an empty page arrives in
            // handleMoreResult.
            if (data.size() < 10) {
                recyclerView.setNoMore(true, true);
            }
        } else {
            loadingView.setState(LoadingView.STATE_CODE_EMPTY);
        }
    }

    public void handleMoreResult(List<IOULogInfo> data) {
        recyclerView.loadMoreComplete();
        // Null and an empty list are treated alike; both end paging and leave the adapter
        // untouched.
        if (data == null || data.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            iouCenterAdapter.addMoreResult(data);
        }
    }

    public void loadCompleted() {
        ProgressDialogUtil.dismissProgressDlg();

        // Once cleared, the flag never returns to true for this instance, so later refreshes show
        // no dialog and later errors keep the current list on screen.
        isFirst = false;
    }

    @Override
    protected IOULogPresenter createPresenter() {
        return new IOULogPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only type 11 reloads the list and the header's statistics, and all
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.type == 11) {
            // Runs with isFirst already false after a completed first load, so this reload shows
            // no progress dialog.
            presenter.refreshData();
            presenter.loadStatisticsInfo();
        }
    }
}
