/*
 * Shows the user's contacts split into two tabs, registered and unregistered, each backed by a
 * ContactListFragment. On creation the activity binds its views, sets a top bar with a search
 * button, and asks the presenter to match the address book. setupView is where the two contact
 * lists arrive. When a contacts permission request returns, the activity asks the presenter to
 * match again.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.fragment.ContactListFragment;
import com.zalvolin.cdh.qianbeile.friend.presenter.AddFriendTabPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendTabActivity extends BasePActivity<AddFriendTabActivity,AddFriendTabPresenter> {

    @BindView(R.id.tabAddFriend)
    MyTabView tabAddFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_tab);
        // Binding must come before init, so that tabAddFriend is set before anything can reach
        // setupView.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected AddFriendTabPresenter createPresenter() {
        return new AddFriendTabPresenter();
    }

    private void init(){
        initTopBar("添加好友");
        setRightImageButton(R.mipmap.btn_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddFriendTabActivity.this,SearchContactActivity.class));
            }
        });

        mPresenter.matchAddressBook();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or not, the presenter checks again and fills the tabs.
        if (requestCode == AddFriendTabPresenter.REQ_READ_CONTACTS)
            mPresenter.matchAddressBook();
    }

    /**
     * Rebuilds both tabs from scratch on each call. Titles are map keys with null values, and
     * titles and fragments are paired by position, with the registered list first.
     */
    public void setupView(List<ContactInfo> regList, List<ContactInfo> unList) {
        List<Map<String,Integer>> titles=new ArrayList<>();
        Map<String,Integer> title=new HashMap<>();
        title.put("已注册",null);
        titles.add(title);
        Map<String,Integer> title1=new HashMap<>();
        title1.put("未注册",null);
        titles.add(title1);
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(ContactListFragment.getInstance(regList));
        fragments.add(ContactListFragment.getInstance(unList));
        tabAddFriend.createView(titles,fragments,getSupportFragmentManager());
    }
}
