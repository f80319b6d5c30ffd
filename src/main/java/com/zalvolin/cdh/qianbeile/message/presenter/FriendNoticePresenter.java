/*
 * Pages through the friend notice list for FriendNoticeFragment on top of PagingPresenter. It
 * creates a plain PagingRequest, sends it through ApiInterface.getFriendNotice, and hands every
 * load stage (start, error, first page, later pages, completion) unchanged to the fragment method
 * of the same name.
 */
package com.zalvolin.cdh.qianbeile.message.presenter;

import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.message.fragment.FriendNoticeFragment;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class FriendNoticePresenter extends PagingPresenter<PagingRequest,FriendNoticeFragment>{
    @Override
    protected PagingRequest createRequest() {
        return new PagingRequest();
    }

    /**
     * This endpoint call is the only thing that ties the presenter to friend notices; the other
     * overrides are pure forwarding to the view.
     */
    @Override
    protected void postRequest(PagingRequest req, MySubcriber subscriber) {
        ApiInterface.getFriendNotice(req,subscriber);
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
    protected void handleFirstResult(List list) {
        getContext().handleFirstResult(list);
    }

    @Override
    protected void handleMoreResult(List list) {
        getContext().handleMoreResult(list);
    }

    @Override
    protected void loadCompleted() {
        getContext().loadCompleted();
    }
}
