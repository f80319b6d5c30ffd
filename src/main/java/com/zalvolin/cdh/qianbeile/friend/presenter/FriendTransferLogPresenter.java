/*
 * Drives a fragment's paged list of transfers with one friend, plus a separate request for the in
 * and out totals. attach reads the friend id from the fragment arguments, and createRequest copies
 * it into every request, so attach must run before any load. The overridden hooks supply this
 * screen's part of the paging cycle: postRequest sends a page, handleFirstResult replaces the
 * list, handleMoreResult appends, and loadCompleted or handleError stop the refresh indicator.
 * loadStatisticsData runs outside that cycle with its own callback.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.friend.fragment.FriendTransferLogFragment;
import com.zalvolin.cdh.qianbeile.friend.request.FriendIOUListRequest;
import com.zalvolin.cdh.qianbeile.friend.response.FriendTransferLogResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

/**
 * 好友转账记录: the paged transfer list with one friend and the in/out totals.
 */
public class FriendTransferLogPresenter extends PagingPresenter<FriendIOUListRequest, FriendTransferLogFragment> {
    /**
     * Set once in attach and read by every createRequest call; null until attach has run.
     */
    public String friendId;

    @Override
    public void attach(FriendTransferLogFragment context) {
        super.attach(context);
        // A fragment without arguments makes getArguments() null and this line throws; arguments
        // without an "id" key leave friendId null.
        friendId = context.getArguments().getString("id");
    }

    @Override
    protected FriendIOUListRequest createRequest() {
        FriendIOUListRequest req = new FriendIOUListRequest();
        req.friendId = friendId;
        return req;
    }

    @Override
    protected void postRequest(FriendIOUListRequest req, MySubcriber s) {
        ApiInterface.getFriendTransferLog(req, s);
    }

    /**
     * 加载转入转出合计
     */
    public void loadStatisticsData() {
        // Reuses createRequest so the totals query carries the same friendId; fixing pageNum at 1
        // and count at pageSize keeps it apart from whatever page the list has reached.
        FriendIOUListRequest req = createRequest();
        req.pageNum = 1;
        req.count = pageSize;
        HttpResultCallback<FriendTransferLogResponse> callback = new HttpResultCallback<FriendTransferLogResponse>() {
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
            public void onNext(FriendTransferLogResponse data) {
                // The reply can arrive after the fragment has gone, so the view is touched only
                // while attached.
                if (isAttached())
                    getContext().setupStatisticsView(data.totalOutMoney, data.totalInMoney);
            }
        };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getFriendTransferStatistics(req, s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {
        // A failed page only stops the refresh indicator; the rows already shown are left as they
        // are.
        getContext().stopRefreshView();
    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupRecyclerView(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appenData(data);
    }

    @Override
    protected void loadCompleted() {
        // Called when a page finishes, so the indicator stops after both first and later pages.
        getContext().stopRefreshView();
    }
}
