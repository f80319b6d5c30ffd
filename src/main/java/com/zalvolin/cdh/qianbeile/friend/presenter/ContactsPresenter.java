/*
 * Loads the friend list and tells ContactsFragment to show either its empty state or the list.
 * Replies that arrive after the fragment detaches are dropped.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.friend.fragment.ContactsFragment;
import com.zalvolin.cdh.qianbeile.friend.response.FriendListResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

/**
 * Friends tab: loads the friend list and picks the empty or the list view.
 */
public class ContactsPresenter extends BasePresenter<ContactsFragment> {

    public void loadFriendList() {
        HttpResultCallback<FriendListResponse> callback = new HttpResultCallback<FriendListResponse>() {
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
            public void onNext(FriendListResponse data) {
                if (!isAttached())
                    return;
                // A null reply, a null list and an empty list all lead to the empty view, so
                // showHasFriendView always gets at least one friend.
                if (data == null || data.friendList == null || data.friendList.isEmpty())
                    getContext().showNoFriendView();
                else getContext().showHasFriendView(data.friendList);
            }
        };
        // Uses the fragment's activity as context, so the fragment must be attached when this
        // runs. It passes false and no loading text, unlike callers that pass a loading message.
        MySubcriber s = new MySubcriber<>(getContext().getActivity(), callback, new BaseRequest(), false, null);
        ApiInterface.getFriendList(s.req, s);
    }
}
