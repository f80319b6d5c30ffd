/*
 * Looks up one phone number on the server and shows either the matching user or an SMS invite to
 * that number. loadLoaclContact fills a phone-to-name map from the address book, which filter
 * later uses to supply a name when the server returns none, so it must run before filter for the
 * fill-in to have any effect. sendSMS fetches the invite text once, keeps it in smsContent, and
 * reuses it for later invites without another request.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.Utility;
import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.friend.SearchContactActivity;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.request.ExactSearchRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds a user by an exact phone number; unregistered numbers get an SMS invite.
 */
public class SearchContactPresenter extends BasePresenter<SearchContactActivity> {

    /**
     * 通讯录, phone to name; fills in the name of users who have none.
     */
    private Map<String, String> localContacts = new HashMap<>();
    /**
     * Invite text kept after the first successful fetch; while null or empty, sendSMS fetches it
     * first.
     */
    private String smsContent;

    public void loadLoaclContact() {
        // Replaces the map as a whole; before this runs the map is empty, so every name lookup in
        // filter yields null.
        localContacts = AddFriendTabPresenter.readAddressBook(getContext());
    }

    public void filter(final String phone) {
        ExactSearchRequest req = new ExactSearchRequest();
        req.phone = phone;
        HttpResultCallback<ContactInfo> callback = new HttpResultCallback<ContactInfo>() {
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
            public void onNext(ContactInfo info) {
                if (!isAttached())
                    return;
                // A null body or any result other than 1 counts as an unregistered number: result
                // 0, for example, leads to the invite prompt instead of a list.
                if (info == null || info.result != 1) {
                    getContext().showSmsInvite(phone);
                    return;
                }
                // The map key must equal the typed phone exactly; with no match realName is set to
                // null.
                if (TextUtils.isEmpty(info.realName))
                    info.realName = localContacts.get(phone);
                // The view takes a list, so the single match is wrapped in a one-element list.
                List<ContactInfo> list = new ArrayList<>();
                list.add(info);
                getContext().updateView(list);
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "搜索中");
        ApiInterface.searchExact(req, s);
    }

    public void sendSMS(final String phone) {
        // With cached text the SMS goes out at once, with no request and no progress label.
        if (!TextUtils.isEmpty(smsContent)) {
            Utility.sendSMS(getContext(), phone, smsContent);
            return;
        }
        HttpResultCallback<SmsContentInfo> callback = new HttpResultCallback<SmsContentInfo>() {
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
            public void onNext(SmsContentInfo info) {
                // Cached before the attach check, so even if the screen has gone the next sendSMS
                // call skips the fetch.
                smsContent = info.content;
                if (isAttached())
                    Utility.sendSMS(getContext(), phone, smsContent);
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, new BaseRequest(), true, "加载中");
        ApiInterface.getSmsContent(s.req, s);
    }
}
