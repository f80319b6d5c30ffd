/*
 * Pages through the user's withdrawal records for WithdrawLogActivity. It fills the
 * PagingPresenter hooks: each PagingRequest is posted to getWithdrawLog. The first page goes to
 * setupView and later pages to appendData. The refresh animation is stopped whether loading ends
 * with an error or completes.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.WithdrawLogActivity;

import java.util.List;

public class WithdrawLogPresenter extends PagingPresenter<PagingRequest, WithdrawLogActivity> {
    public WithdrawLogPresenter() {
        super();
    }


    @Override
    protected PagingRequest createRequest() {
        return new PagingRequest();
    }

    @Override
    protected void postRequest(PagingRequest req, MySubcriber s) {
        ApiInterface.getWithdrawLog(req, s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {
        // Stopped here as well as in loadCompleted, so the refresh indicator does not keep
        // spinning after a failed load.
        getContext().stopRefreshAnim();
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
