/*
 * Lists IOU records through PagingPresenter, filtered by a type that the launching intent
 * supplies. Pages are routed to the activity just as in the other list presenters, so one
 * presenter can serve several list screens.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.OverdueIOUActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.request.IOUListRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class OverdueIOUPresenter extends PagingPresenter<IOUListRequest, OverdueIOUActivity> {

    /**
     * It defaults to 0 until attach assigns it, and createRequest copies whatever value it holds
     * at that moment.
     */
    public int type;

    @Override
    public void attach(OverdueIOUActivity context) {
        super.attach(context);

        // Falls back to 6 when the intent has no "type" extra, so a plain launch still sends a
        // defined type.
        type = context.getIntent().getIntExtra("type", 6);
    }

    @Override
    protected IOUListRequest createRequest() {
        IOUListRequest req = new IOUListRequest();
        req.type = type;
        return req;
    }

    @Override
    protected void postRequest(IOUListRequest request, MySubcriber subscriber) {
        ApiInterface.getIOUList(request, subscriber);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {

    }

    @Override
    protected void handleFirstResult(List list) {
        getContext().setupRecyclerView(list);
    }

    @Override
    protected void handleMoreResult(List list) {
        getContext().appenData(list);
    }

    @Override
    protected void loadCompleted() {
        getContext().stopRefreshView();
    }
}
