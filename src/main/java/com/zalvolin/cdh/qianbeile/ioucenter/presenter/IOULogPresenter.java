/*
 * Pages the IOU list for one tab and loads that tab's statistics, both filtered by type and, when
 * given, a back-time date read from the fragment arguments in attach. The PagingPresenter base
 * uses createRequest and postRequest to fetch pages. The handle hooks and loadCompleted report
 * back, each forwarding straight to the fragment. loadStatisticsInfo builds the same filter
 * separately and picks the fragment's inflate method from type.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.presenter;

import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUStatisticsInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.fragment.IOULogFragment;
import com.zalvolin.cdh.qianbeile.ioucenter.request.IOUListRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

/**
 * 借条日志fragment
 */
public class IOULogPresenter extends PagingPresenter<IOUListRequest, IOULogFragment> {
    /**
     * Defaults to 1 when the argument is missing, and also selects the statistics layout.
     */
    public int type;//类型, 1-欠我的,2-我欠的,3-已还清,4-已收回
    /**
     * May be null or empty, in which case no backTime filter is sent.
     */
    public String date;//时间

    @Override
    public void attach(IOULogFragment context) {
        super.attach(context);
        type = context.getArguments().getInt("type", 1);
        date = context.getArguments().getString("date");
    }

    @Override
    protected IOUListRequest createRequest() {
        // A fresh request is built on each call with the current type and date.
        IOUListRequest req = new IOUListRequest();
        req.type = type;
        if (!TextUtils.isEmpty(date)) {
            req.backTime = date;
        }
        return req;
    }

    @Override
    protected void postRequest(IOUListRequest req, MySubcriber s) {
        ApiInterface.getIOUList(req, s);
    }

    /**
     * 加载统计信息
     */
    public void loadStatisticsInfo() {
        // Builds the same filter as createRequest, but separately, so a change to one must be
        // mirrored in the other.
        IOUListRequest req = new IOUListRequest();
        req.type = type;
        if (!TextUtils.isEmpty(date)) {
            req.backTime = date;
        }

        HttpResultCallback<IOUStatisticsInfo> callback = new HttpResultCallback<IOUStatisticsInfo>() {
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
            public void onNext(IOUStatisticsInfo info) {
                if (isAttached()) {
                    // Types 1 to 4 each have their own inflate method; any other value leaves the
                    // statistics area untouched.
                    switch (type) {
                        case 1:
                            getContext().inflateQianwode(info);
                            break;
                        case 2:
                            getContext().inflateQianshuide(info);
                            break;
                        case 3:
                            getContext().inflateYihuanqing(info);
                            break;
                        case 4:
                            getContext().inflateYishouhui(info);
                            break;
                    }
                }
            }
        };
        // Passed only the callback and the request, with no fragment or message text.
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getIOUStatisticsInfo(req, s);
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
