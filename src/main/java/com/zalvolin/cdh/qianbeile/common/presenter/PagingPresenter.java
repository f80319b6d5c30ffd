/*
 * Base presenter for paged lists. Subclasses build and send the request, and they receive
 * first-page, more-page, error, start and completion callbacks. loadData puts the current page
 * number and size on a fresh request, wraps a callback in a MySubcriber and hands both to
 * postRequest. Results reach the subclass only while the view is attached. pageNo is the shared
 * state: refreshData resets it to 1, and results move it forward.
 */
package com.zalvolin.cdh.qianbeile.common.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public abstract class PagingPresenter<V extends PagingRequest,P>extends BasePresenter<P> {
    /**
     * 页号
     */
    protected int pageNo = 1;



    /**
     * 每页条数
     */
    protected int pageSize = 10;

    /**
     * 创建传递的数据
     * @return
     */
    protected abstract V createRequest();

    /**
     * 下载数据的结果
     * @param data  下载的数据
     */
    protected abstract void handleFirstResult(List data);

    /**
     * <p>summary：加载更多后间接口返回数据</p>
     * @param data  下载的数据
     */
    protected abstract void handleMoreResult(List data);

    /**
     * <p>summary：网络请求出错</p>
     */
    protected abstract void handleError();

    /**
     *请求发送
     * @param request   请求类
     * @param subscriber    subcriber
     */
    protected abstract void postRequest(V request, MySubcriber subscriber);

    /**
     * 开始请求数据
     */
    protected abstract void handleStart();

    /**
     *      请求结束
     */
    protected abstract void loadCompleted();

    /**
     * <p>summary：页面重新加载</p>
     */
    public void refreshData(){
        handleStart();
        // Reset before loadData so the next request asks for the first page and its result takes
        // the first-page branch in onNext.
        pageNo = 1;
        loadData();
    }

    /**
     * <p>summary：总加载的方法</p>
     */
    public void loadData() {
        V request = createRequest();
        // pageNum is the page about to be fetched. pageNo only moves forward in onNext, so calling
        // loadData again before a result arrives fetches the same page again.
        request.pageNum = pageNo;
        request.count = pageSize;
        HttpResultCallback<List> callback = new HttpResultCallback<List>() {
            @Override
            public void onStart() {
                // Every callback checks isAttached, so no subclass handler runs once the view is
                // detached.
                if(isAttached()) {
                    handleStart();
                }
            }

            @Override
            public void onCompleted() {
                if(isAttached()) {
                    loadCompleted();
                }

            }

            @Override
            public void onError(Throwable e) {
                if(isAttached()) {
                    handleError();
                }
            }

            @Override
            public void onNext(List data) {
                if(isAttached()) {
                    // On the first page, pageNo advances only when a full page came back. With
                    // pageSize 10, a result of 10 items moves it to 2. A result of 7 items leaves
                    // it at 1, so the next loadData fetches page 1 again and sends it to
                    // handleFirstResult.
                    if (pageNo == 1) {
                        if (data.size() == pageSize) {
                            pageNo ++;
                        }
                        handleFirstResult(data);
                    } else {
                        // Later pages advance on every result, even a short or empty one.
                        pageNo ++;
                        handleMoreResult(data);
                    }
                }

            }
        };

        MySubcriber s = new MySubcriber<>(callback, request);
        postRequest(request, s);
    }

    /**
     * @Description:获取page
     * @return
     */
    public int getPageSize() {
        return pageSize;
    }

}
