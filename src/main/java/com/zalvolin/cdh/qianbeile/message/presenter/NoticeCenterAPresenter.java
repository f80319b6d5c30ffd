/*
 * Runs NoticeCenterActivity's two server actions: fetching notice counts per category and clearing
 * system notices. Counts arrive as MsgCateCountInfo and reach the activity as an int array through
 * updateTabNum. A completed clear posts a MessageEvent on the default EventBus and then calls
 * loadNoticeCount again, so the counts are fetched fresh after every clear. Each call wraps a bare
 * BaseRequest in a MySubcriber and passes that subscriber's req to ApiInterface.
 */
package com.zalvolin.cdh.qianbeile.message.presenter;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.message.NoticeCenterActivity;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCateCountInfo;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import org.greenrobot.eventbus.EventBus;

public class NoticeCenterAPresenter extends BasePresenter<NoticeCenterActivity>{
    /**
     * Only onNext acts; start, completion and failure are silent, so a failed fetch leaves the tab
     * numbers as they were.
     */
    public void loadNoticeCount(){
        HttpResultCallback<MsgCateCountInfo> callback = new HttpResultCallback<MsgCateCountInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MsgCateCountInfo data) {
                // A response can land after the activity is gone, so updateTabNum is only called
                // while the presenter is still attached.
                if (isAttached()){
                    // Order is system, borrow, friend; updateTabNum receives the counts by
                    // position.
                    int[] num = {data.systemMsgCount,data.borrowMsgCount,data.friendMsgCount};
                    getContext().updateTabNum(num);
                }
            }
        };
        MySubcriber subscriber = new MySubcriber<MsgCateCountInfo>(callback,new BaseRequest());
        ApiInterface.getMsgCateCount(subscriber.req,subscriber);
    }

    public void clearSysNotice(){
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Posted before the reload starts, so subscribers learn of the clear without
                // waiting for the new counts.
                EventBus.getDefault().post(new MessageEvent(11,0,null));
                loadNoticeCount();//刷新通知数量
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        // Unlike the count fetch, this subscriber form also takes the activity, a true flag and
        // the label 清空中.
        MySubcriber subscriber = new MySubcriber<Object>(getContext(), callback, new BaseRequest(),true,"清空中");
        ApiInterface.clearSysNotice(subscriber.req,subscriber);
    }
}
