/*
 * Pages through the borrow records with one friend in one direction and separately fetches the
 * totals for the same filter. createRequest builds the filter from the type and friend id read on
 * attach. The PagingPresenter hooks overridden here pass first pages, later pages and stop signals
 * to FriendBorrowLogFragment.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.friend.fragment.FriendBorrowLogFragment;
import com.zalvolin.cdh.qianbeile.friend.request.FriendIOUListRequest;
import com.zalvolin.cdh.qianbeile.friend.response.FriendIOUListResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

/**
 * 好友借贷记录: the paged borrow list with one friend and its totals.
 */
public class FriendIOULogPresenter extends PagingPresenter<FriendIOUListRequest, FriendBorrowLogFragment> {
    public int type;//1-我借给TA,2-TA借给我
    public String friendId;

    @Override
    public void attach(FriendBorrowLogFragment context) {
        super.attach(context);
        // The fragment must have arguments; a missing type defaults to 1.
        type = context.getArguments().getInt("type", 1);
        friendId = context.getArguments().getString("id");
    }

    @Override
    protected FriendIOUListRequest createRequest() {
        FriendIOUListRequest req = new FriendIOUListRequest();
        req.friendId = friendId;
        req.type = type;
        return req;
    }

    @Override
    protected void postRequest(FriendIOUListRequest req, MySubcriber s) {
        ApiInterface.getFriendIOUList(req, s);
    }

    /**
     * 加载统计信息
     */
    public void loadStatisticsData() {
        FriendIOUListRequest req = createRequest();
        // Asks for the first page at the normal page size, though only the totals in the reply are
        // used.
        req.pageNum = 1;
        req.count = pageSize;
        HttpResultCallback<FriendIOUListResponse> callback = new HttpResultCallback<FriendIOUListResponse>() {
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
            public void onNext(FriendIOUListResponse data) {
                if (isAttached())
                    getContext().setupStatisticsView(data.borrowCount, data.totalBorrowMoney, data.totalRewardMoney);
            }
        };
        // Built from the callback and request alone, unlike the other subscribers here, which also
        // get a context, a flag and a text.
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getFriendMoneyStatistics(req, s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {
        // Errors and completion both stop the refresh view, so a failed load does not leave it
        // running.
        getContext().stopRefreshView();
    }

    @Override
    protected void handleFirstResult(List data) {
        // A first page replaces the shown list, while handleMoreResult appends later pages.
        getContext().setupRecyclerView(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appenData(data);
    }

    @Override
    protected void loadCompleted() {
        getContext().stopRefreshView();
    }
}
