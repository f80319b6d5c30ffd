/*
 * Shows device contacts as rows with name, phone and avatar, and picks each row's action from the
 * fields result and isFriend. A friend gets an added label and an avatar that opens
 * FriendDetailActivity. A non-friend with result 1 gets an add button that posts AddFriendRequest,
 * and anyone else gets an SMS invite button. The invite text is fetched from the server on first
 * use and kept in smsContent for the adapter's lifetime, so later invites skip the request.
 */
package com.zalvolin.cdh.qianbeile.friend.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.Utility;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.friend.FriendDetailActivity;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.request.AddFriendRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortGroupMemberAdapter;

import java.util.List;

public class ContactListAdapter extends SortGroupMemberAdapter<ContactInfo> {
    /**
     * Empty until the first successful fetch in getSmsContent; sendSMS checks it to decide whether
     * to fetch.
     */
    private String smsContent;

    public ContactListAdapter(Context mContext, List<ContactInfo> list) {
        super(mContext, list, R.layout.item_contact_add);
    }

    /**
     * Every branch sets the visibility of both the button and tvAdded and resets both click
     * listeners, so a holder last bound to a contact in another state keeps none of its old labels
     * or handlers.
     */
    @Override
    public void cover(SortGroupMemberAdapter.ViewHolder holder, final ContactInfo item, int position) {
        ((TextView) holder.getView(R.id.name)).setText(item.realName);
        ((TextView) holder.getView(R.id.mobile)).setText(item.phone);
        if (!TextUtils.isEmpty(item.headImg)) {
            ImageLoadManager.getInstance().displayImage(item.headImg, (ImageView) holder.getView(R.id.avatar));
        } else {
            ((ImageView) holder.getView(R.id.avatar)).setImageResource(R.mipmap.default_avatar);
        }
        // Only when result is 1 does the row use userId, either for details or for a friend
        // request. For example, result 1 with isFriend 0 shows the add button, while result 0
        // shows the invite button whatever isFriend holds.
        if (item.result == 1) {
            if (item.isFriend == 1) {
                holder.getView(R.id.btnContactAdd).setVisibility(View.GONE);
                holder.getView(R.id.tvAdded).setVisibility(View.VISIBLE);
                holder.getView(R.id.btnContactAdd).setOnClickListener(null);
                holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFriendDetails(item);
                    }
                });
            } else {
                holder.getView(R.id.btnContactAdd).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvAdded).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.btnContactAdd)).setText("添加");
                holder.getView(R.id.btnContactAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFriend(item);
                    }
                });
                holder.getView(R.id.avatar).setOnClickListener(null);
            }
        } else {
            holder.getView(R.id.btnContactAdd).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvAdded).setVisibility(View.GONE);
            holder.getView(R.id.avatar).setOnClickListener(null);
            ((TextView) holder.getView(R.id.btnContactAdd)).setText("短信邀请");
            holder.getView(R.id.btnContactAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendSMS(item.phone);
                }
            });
        }
    }


    public void openFriendDetails(ContactInfo item) {
        Intent it = new Intent(mContext, FriendDetailActivity.class);
        // The detail screen receives the contact's userId under the key "id".
        it.putExtra("id", item.userId);
        mContext.startActivity(it);
    }


    public void addFriend(ContactInfo item) {
        AddFriendRequest req = new AddFriendRequest();
        req.userId = item.userId;
        // Success is reported in onCompleted rather than onNext, because the response body is not
        // used. Errors show the exception message.
        HttpResultCallback callback = new HttpResultCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("添加好友申请成功，等待对方通过");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
            }
        };
        MySubcriber s = new MySubcriber(mContext, callback, req, true, "提交中");
        ApiInterface.addFriend(req, s);
    }

    /**
     * With no cached text, the number goes to getSmsContent, which sends once the text arrives.
     * Otherwise the SMS is composed at once.
     */
    public void sendSMS(String phone) {
        if (TextUtils.isEmpty(smsContent)) {
            getSmsContent(phone);
        } else {
            Utility.sendSMS(mContext, phone, smsContent);
        }
    }

    public void getSmsContent(final String phone) {
        HttpResultCallback<SmsContentInfo> callback = new HttpResultCallback<SmsContentInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // After a failure smsContent stays empty, so the next tap tries the fetch again.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(SmsContentInfo smsContentInfo) {
                // The text is cached before sending, so later invites to any contact reuse it
                // without another request.
                smsContent = smsContentInfo.content;
                Utility.sendSMS(mContext, phone, smsContent);
            }
        };
        MySubcriber<SmsContentInfo> s = new MySubcriber<SmsContentInfo>(mContext, callback, new BaseRequest(), true, "加载中");
        ApiInterface.getSmsContent(s.req, s);
    }
}
