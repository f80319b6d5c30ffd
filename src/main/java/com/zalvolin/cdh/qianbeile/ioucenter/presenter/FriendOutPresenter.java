/*
 * Plugs the applicant-list endpoint into PagingPresenter. It supplies a plain PagingRequest, posts
 * it through ApiInterface.getApplicantList and forwards each paging event to FriendOutListActivity
 * unchanged.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.FriendOutListActivity;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class FriendOutPresenter extends PagingPresenter<PagingRequest, FriendOutListActivity> {
    @Override
    protected PagingRequest createRequest() {
        return new PagingRequest();
    }

    /**
     * Only chooses the endpoint; both the request and the subscriber come from PagingPresenter.
     */
    @Override
    protected void postRequest(PagingRequest req, MySubcriber s) {
        ApiInterface.getApplicantList(req, s);
    }

    @Override
    protected void handleStart() {
        getContext().handleStart();
    }

    @Override
    protected void handleError() {
        getContext().handleError();
    }

    /**
     * First and later pages go to separate activity methods, so the activity decides whether to
     * replace or append.
     */
    @Override
    protected void handleFirstResult(List data) {
        getContext().handleFirstResult(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().handleMoreResult(data);
    }

    @Override
    protected void loadCompleted() {
        getContext().loadCompleted();
    }
}
