/*
 * Drives the friend profile screen. loadFriendInfo fetches the profile and, without waiting, also
 * fetches the overdue days. deleteFriend removes the friend, posts an event and closes the screen.
 * Every result checks isAttached before it touches the activity.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.friend.FriendDetailActivity;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.request.FriendDetailRequest;
import com.zalvolin.cdh.qianbeile.friend.response.OverDayListResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import org.greenrobot.eventbus.EventBus;

/**
 * Friend profile: info, overdue days and deleting the friend. userId is the friend's user id,
 * taken from the "id" extra as soon as the activity attaches.
 */
public class FriendDetailPresenter extends BasePresenter<FriendDetailActivity> {

    public String userId;

    @Override
    public void attach(FriendDetailActivity context) {
        super.attach(context);
        // Read after super.attach stores the context. A missing extra leaves userId null, and
        // every request then carries a null friendId.
        userId = context.getIntent().getStringExtra("id");
    }

    public void loadFriendInfo() {
        FriendDetailRequest req = new FriendDetailRequest();
        req.friendId = userId;
        HttpResultCallback<FriendInfo> callback = new HttpResultCallback<FriendInfo>() {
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
            public void onNext(FriendInfo info) {
                if (isAttached())
                    getContext().setupPersonView(info);
            }
        };
        // Passes true and a loading text, unlike the overdue-days request, which passes false and
        // none.
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载中");
        ApiInterface.getFriendDetails(req, s);
        // Sent right after the profile request, so the two replies can arrive in either order.
        loadOverDay();
    }

    private void loadOverDay() {
        FriendDetailRequest req = new FriendDetailRequest();
        req.friendId = userId;
        HttpResultCallback<OverDayListResponse> callback = new HttpResultCallback<OverDayListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Overdue-day failures are silent; only the profile and delete requests show an error
            // toast.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OverDayListResponse data) {
                // data.overDayList is passed without a null check, so showOverDay receives
                // whatever the server returned.
                if (isAttached())
                    getContext().showOverDay(data.overDayList);
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, false, null);
        ApiInterface.getOverDayList(req, s);
    }

    public void deleteFriend() {
        FriendDetailRequest req = new FriendDetailRequest();
        req.friendId = userId;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            // Success is handled in onCompleted because the reply carries nothing that onNext
            // uses.
            @Override
            public void onCompleted() {
                ToastUtils.showShort("删除成功");
                // 好友列表收到事件后重新加载
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
                // The event is posted before the attach check, so listeners are told even if this
                // screen has already gone.
                if (isAttached())
                    getContext().finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "删除中");
        ApiInterface.deleteFriend(req, s);
    }
}
