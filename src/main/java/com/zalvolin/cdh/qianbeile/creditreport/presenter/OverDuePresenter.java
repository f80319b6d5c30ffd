/*
 * Pages a friend's overdue records into OverDueActivity through the paging base class. Unlike the
 * borrow and lend presenters, its start and error hooks forward to the activity, so that screen
 * can show loading and failure states. First results rebuild the list, later pages append, and
 * loadCompleted stops the refresh animation.
 */
package com.zalvolin.cdh.qianbeile.creditreport.presenter;

import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.creditreport.OverDueActivity;
import com.zalvolin.cdh.qianbeile.creditreport.request.OverDueRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class OverDuePresenter extends PagingPresenter<OverDueRequest,OverDueActivity> {

    /**
     * postRequest copies this into each OverDueRequest, so assign it before the first load.
     */
    public String friendId;

    @Override
    protected OverDueRequest createRequest() {
        return new OverDueRequest();
    }

    @Override
    protected void postRequest(OverDueRequest req, MySubcriber s) {
        req.friendId=friendId;
        ApiInterface.getOverDueList(req,s);
    }

    @Override
    protected void handleStart() {
        getContext().handleStart();
    }

    @Override
    protected void handleError() {
        getContext().handleError();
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
