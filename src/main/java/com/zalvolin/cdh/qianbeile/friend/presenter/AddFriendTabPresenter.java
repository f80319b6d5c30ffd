/*
 * Matches the phone's address book against the server. After checking the read-contacts
 * permission, it collects unique normalised numbers with their display names. It sends them as
 * name and phone pairs and splits the reply into two lists for the activity. Without the
 * permission it requests it only on the first call; any later call without it shows a toast and
 * empty lists. readAddressBook is static and works with any context.
 */
package com.zalvolin.cdh.qianbeile.friend.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.friend.AddFriendTabActivity;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.request.MatchContactRequest;
import com.zalvolin.cdh.qianbeile.friend.response.MatchContactResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the address book and asks the server which numbers are registered users.
 */
public class AddFriendTabPresenter extends BasePresenter<AddFriendTabActivity> {

    /**
     * Request code passed to requestPermissions; the activity's permission result has to check for
     * this value before calling back in.
     */
    public static final int REQ_READ_CONTACTS = 0x200;

    /**
     * Set once the permission has been asked for, so a denial ends in empty tabs, not a loop.
     */
    private boolean permissionAsked;

    public void matchAddressBook() {
        AddFriendTabActivity context = getContext();
        // Checked here as well as in readAddressBook so that a missing permission leads to a
        // request instead of silently giving an empty book.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                // the activity calls matchAddressBook again from onRequestPermissionsResult
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS}, REQ_READ_CONTACTS);
            } else {
                ToastUtils.showShort("未获得读取通讯录的权限");
                // Empty lists still go to setupView, so the view is set up even without data.
                context.setupView(new ArrayList<ContactInfo>(), new ArrayList<ContactInfo>());
            }
            return;
        }

        final Map<String, String> book = readAddressBook(context);
        // No contacts, or none with any digits, means nothing to send, so no request is made and
        // both lists are empty.
        if (book.isEmpty()) {
            context.setupView(new ArrayList<ContactInfo>(), new ArrayList<ContactInfo>());
            return;
        }
        MatchContactRequest req = new MatchContactRequest();
        req.phoneList = new ArrayList<>();
        // Each entry becomes a map with name and phone, in address-book order because book is a
        // LinkedHashMap.
        for (Map.Entry<String, String> entry : book.entrySet()) {
            Map<String, String> item = new HashMap<>();
            item.put("name", entry.getValue());
            item.put("phone", entry.getKey());
            req.phoneList.add(item);
        }

        HttpResultCallback<MatchContactResponse> callback = new HttpResultCallback<MatchContactResponse>() {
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
            public void onNext(MatchContactResponse data) {
                // The reply may arrive after the activity has detached, in which case it is
                // dropped.
                if (!isAttached())
                    return;
                List<ContactInfo> regList = new ArrayList<>();
                List<ContactInfo> unList = new ArrayList<>();
                if (data.resultList != null) {
                    // book.get gives null when a returned phone is not exactly one of the keys
                    // sent, and realName then stays empty.
                    for (ContactInfo info : data.resultList) {
                        // 未实名的用户没有姓名, 用通讯录里的名字
                        if (TextUtils.isEmpty(info.realName))
                            info.realName = book.get(info.phone);
                        // Rows with result 1 go to the first list given to setupView, and every
                        // other value goes to the second.
                        if (info.result == 1)
                            regList.add(info);
                        else unList.add(info);
                    }
                }
                getContext().setupView(regList, unList);
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, req, true, "匹配通讯录中");
        ApiInterface.matchContact(req, s);
    }

    /**
     * 读取通讯录, phone (digits only, without +86) to name. Empty when the permission is missing.
     */
    public static Map<String, String> readAddressBook(Context context) {
        // LinkedHashMap keeps numbers in the order they were first read.
        Map<String, String> book = new LinkedHashMap<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return book;
        // Only name and number are projected, so column 0 is the display name and column 1 is the
        // number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor is treated as an empty book.
        if (cursor == null)
            return book;
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                String phone = cursor.getString(1);
                if (phone == null)
                    continue;
                // Keeps digits only. For example, +86 123-4567-8901 becomes 8612345678901, which
                // has 13 digits and starts with 86, so the next step trims it to 12345678901.
                phone = phone.replaceAll("[^0-9]", "");
                if (phone.length() == 13 && phone.startsWith("86"))
                    phone = phone.substring(2);
                // A number seen twice keeps the first name read, and a number with no digits is
                // skipped.
                if (phone.length() > 0 && !book.containsKey(phone))
                    book.put(phone, cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return book;
    }
}
