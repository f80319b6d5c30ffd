/*
 * Feeds a paged list of borrow/lend records for one friend into BorrowMoreFragment through the
 * PagingPresenter hooks. createRequest supplies a BorrowLendRequest, and postRequest stamps
 * friendId and userType 1 on it before calling getBorrowLendList. handleFirstResult hands a page
 * to setupView, handleMoreResult appends through appendData, and loadCompleted stops the refresh
 * animation.
 */
package com.zalvolin.cdh.qianbeile.creditreport.presenter;

import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.BorrowMoreFragment;
import com.zalvolin.cdh.qianbeile.creditreport.request.BorrowLendRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class BorrowMorePresenter extends PagingPresenter<BorrowLendRequest,BorrowMoreFragment> {

    /**
     * Set this before any load; postRequest copies it into each request it sends.
     */
    public String friendId;

    @Override
    protected BorrowLendRequest createRequest() {
        return new BorrowLendRequest();
    }

    @Override
    protected void postRequest(BorrowLendRequest req, MySubcriber s) {
        req.friendId=friendId;
        // userType is the only difference from LendMorePresenter, which sends 2 to the same
        // endpoint.
        req.userType=1;
        ApiInterface.getBorrowLendList(req,s);
    }

    /**
     * Left empty: this list shows no start or error state of its own.
     */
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
