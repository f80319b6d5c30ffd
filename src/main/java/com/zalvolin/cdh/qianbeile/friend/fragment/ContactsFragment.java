/*
 * Friends tab: it loads the friend list through ContactsPresenter when the view is built, and
 * again on every type-11 MessageEvent. showNoFriendView and showHasFriendView switch the screen
 * between an empty-state panel and a friend list that is inflated from a ViewStub the first time
 * it is needed. Tapping a row opens that friend's detail screen. Each onStart refreshes the notice
 * dot on the hosting MainActivity.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.AddFriendTabActivity;
import com.zalvolin.cdh.qianbeile.friend.FriendDetailActivity;
import com.zalvolin.cdh.qianbeile.friend.SearchContactActivity;
import com.zalvolin.cdh.qianbeile.friend.adapter.FriendListAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.presenter.ContactsPresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.FriendOutListActivity;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment<ContactsFragment, ContactsPresenter>{

    @BindView(R.id.ivAddFriend)
    ImageView ivAddFriend;
    @BindView(R.id.llNoFriend)
    LinearLayout llNoFriend;
    @BindView(R.id.btnAddFriend)
    Button btnAddFriend;
    @BindView(R.id.stubContactList)
    ViewStub stubContactList;

    /**
     * Stays null until showHasFriendView first inflates the stub, so its null check is what keeps
     * inflate from running twice; it is not a ButterKnife field, because the view does not exist
     * at bind time.
     */
    private SortIndexListView lvContacts;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives, so
        // onEvent can fire while the fragment has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only type 11 reloads the list; every other event type is ignored.
        if(event.type == 11) {
            presenter.loadFriendList();
        }
    }

    @Override
    protected void init(View rootView) {
        // First load of the list; after this, only type-11 events reload it.
        presenter.loadFriendList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires MainActivity as the host, and any other activity throws
        // ClassCastException; its messageDot is handed to NoticeManager on every start.
        MainActivity activity = (MainActivity) getActivity();
        NoticeManager.getNoticeCount(activity.messageDot);
    }

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @OnClick({R.id.ivAddFriend, R.id.btnAddFriend})
    public void onViewClicked(View view) {
        // The header icon and the empty-state button both open the same add-friend screen.
        switch (view.getId()) {
            case R.id.ivAddFriend:
                startActivity(new Intent(activity, AddFriendTabActivity.class));
                break;
            case R.id.btnAddFriend:
                startActivity(new Intent(activity, AddFriendTabActivity.class));
                break;
        }
    }

    /**
     * Empty state: shows the no-friend panel and keeps lvContacts, so a later showHasFriendView
     * reuses the inflated list instead of inflating again.
     */
    public void showNoFriendView() {
        llNoFriend.setVisibility(View.VISIBLE);
        // After inflation this hides the inflated list; before it, it leaves the stub out.
        stubContactList.setVisibility(View.GONE);
    }

    public void showHasFriendView(List<FriendInfo> data) {
        llNoFriend.setVisibility(View.GONE);
        // the stub can only be inflated once
        if (lvContacts == null) {
            // After inflation the list is looked up by id, since it is not one of the views bound
            // when the fragment was created.
            stubContactList.inflate();
            lvContacts = getView(R.id.lvContacts);
        }
        // Once inflated, ViewStub.setVisibility acts on the inflated view, so this shows the list
        // again after showNoFriendView has hidden it.
        stubContactList.setVisibility(View.VISIBLE);
        // Each call builds a new adapter over the given list and replaces the previous one, so a
        // reload shows only the new data.
        lvContacts.setSourceDateList(new FriendListAdapter(activity, data));
        // The setters replace any earlier listener, so calling this method for every reload does
        // not stack up handlers.
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cast relies on the list items being FriendInfo; the friendId is passed to
                // the detail screen under the key "id".
                FriendInfo friendInfo = (FriendInfo) adapterView.getItemAtPosition(position);
                Intent it = new Intent(activity, FriendDetailActivity.class);
                it.putExtra("id", friendInfo.friendId);
                startActivity(it);
            }
        });

        // These three handlers are attached only once the friend list has been shown; before that,
        // this class sets no handler on these views.
        getView(R.id.tvSearchContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SearchContactActivity.class));
            }
        });

        getView(R.id.llBorrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, BorrowMoneyActivity.class));
            }
        });

        getView(R.id.llLoan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, FriendOutListActivity.class));
            }
        });
    }
}
