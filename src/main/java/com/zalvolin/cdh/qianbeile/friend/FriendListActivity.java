/*
 * Lets the user pick a friend. The whole friend list is loaded once into friendList. Each change
 * of the search text filters that in-memory list by name or phone and sets a new adapter. Tapping
 * an entry sets the result and closes the screen.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.adapter.FriendListAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.response.FriendListResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友. Returns RESULT_OK with the friend's "id" and "name" to the caller.
 */
public class FriendListActivity extends BaseTopActivity implements TextWatcher {

    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.lvFriend)
    SortIndexListView lvFriend;

    /**
     * Starts empty, so a search before the reply arrives shows nothing instead of failing; it is
     * replaced only by a non-null server list.
     */
    private List<FriendInfo> friendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // Binding must follow setContentView so the annotated views exist before init touches
        // them.
        ButterKnife.bind(this);
        init();
        loadFriendList();
    }

    private void init() {
        initTopBar("选择好友");
        edSearch.addTextChangedListener(this);
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from the current filtered adapter, so the position refers to the
                // visible list, not to friendList.
                FriendInfo friendInfo = (FriendInfo) adapterView.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("id", friendInfo.friendId);
                // Falls back to the phone number when the friend has no real name.
                data.putExtra("name", TextUtils.isEmpty(friendInfo.realName) ? friendInfo.phone : friendInfo.realName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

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
                // A null list keeps the previous one, which on first load is the empty list, so
                // the empty-friends toast still shows.
                if (data.friendList != null)
                    friendList = data.friendList;
                if (friendList.isEmpty())
                    ToastUtils.showShort("暂无好友，请先添加好友");
                // Re-applies whatever was typed while loading, so the first display already
                // matches the search box.
                showFriends(edSearch.getText().toString());
            }
        };
        // The subscriber is built around a plain BaseRequest, and getFriendList sends that same
        // object through s.req.
        MySubcriber s = new MySubcriber<>(this, callback, new BaseRequest(), true, "加载中");
        ApiInterface.getFriendList(s.req, s);
    }

    /**
     * 按姓名或手机号筛选
     */
    private void showFriends(String key) {
        List<FriendInfo> list = new ArrayList<>();
        for (FriendInfo info : friendList) {
            // An empty key keeps every friend. Otherwise a substring of realName or phone matches;
            // for example, key 138 keeps any phone containing 138. A null field never matches.
            if (TextUtils.isEmpty(key) || (info.realName != null && info.realName.contains(key))
                    || (info.phone != null && info.phone.contains(key)))
                list.add(info);
        }
        // A new adapter is built from the filtered list on every search change.
        lvFriend.setSourceDateList(new FriendListAdapter(this, list));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so typing only spaces becomes an empty key and shows the full list.
        showFriends(s.toString().trim());
    }
}
