/*
 * Pages a friend's borrow/lend records with userType 2 into LendMoreFragment, matching
 * BorrowMorePresenter apart from that value and the fragment type. The paging base class takes
 * requests from createRequest, and postRequest fills them and calls getBorrowLendList. Pages come
 * back through handleFirstResult, which rebuilds the fragment's list, and handleMoreResult, which
 * appends.
 */
package com.zalvolin.cdh.qianbeile.creditreport.presenter;

import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.LendMoreFragment;
import com.zalvolin.cdh.qianbeile.creditreport.request.BorrowLendRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class LendMorePresenter extends PagingPresenter<BorrowLendRequest,LendMoreFragment> {

    /**
     * Copied into each request by postRequest, so set it before loading starts.
     */
    public String friendId;

    @Override
    protected BorrowLendRequest createRequest() {
        return new BorrowLendRequest();
    }

    @Override
    protected void postRequest(BorrowLendRequest req, MySubcriber s) {
        req.friendId=friendId;
        // 2 selects this list's record type; BorrowMorePresenter sends 1.
        req.userType=2;
        ApiInterface.getBorrowLendList(req,s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {

    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupView(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appendData(data);
    }

    @Override
    protected void loadCompleted() {
        getContext().stopRefreshAnim();
    }
}
