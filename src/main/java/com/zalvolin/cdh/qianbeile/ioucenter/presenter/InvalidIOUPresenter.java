/*
 * Lists IOU records through the shared PagingPresenter flow, always asking the server for type 5.
 * The first page replaces the activity's list, later pages are appended, and the refresh view is
 * stopped when loading ends. deleteAll asks the server to clear these records and then empties the
 * local list.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.InvalidIOUActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.request.IOUListRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class InvalidIOUPresenter extends PagingPresenter<IOUListRequest, InvalidIOUActivity> {
    @Override
    protected IOUListRequest createRequest() {
        IOUListRequest req = new IOUListRequest();
        // The type is fixed here, and each page request is built from this object.
        req.type = 5;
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

    /**
     * A first page replaces whatever the activity is showing, and handleMoreResult appends later
     * pages to it.
     */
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

    /**
     * Sends a request with no extra fields, because the server endpoint clears the records on its
     * own.
     */
    public void deleteAll() {
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // The success toast is shown even if the activity has already detached; only the
                // list clearing needs the activity.
                ToastUtils.showShort("清空成功");
                if (isAttached()) {
                    getContext().clearListData();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };

        MySubcriber subscriber = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "删除中");
        ApiInterface.cleanIOU(subscriber.req, subscriber);
    }
}
