/*
 * Hosts the four bottom tabs. Each tab's fragment is created the first time it is shown and is
 * then only hidden and shown, so a tab keeps its state while the activity lives. A click on a tab
 * view is mapped through TAB_IDS to an index. showTab uses that index both for the fragments array
 * and for the selected state of the tab views. User info is requested before the first tab opens.
 */
package com.zalvolin.cdh.qianbeile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.BaseFragmentActivity;
import com.zalvolin.cdh.qianbeile.friend.fragment.ContactsFragment;
import com.zalvolin.cdh.qianbeile.home.fragment.HomeFragment;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.message.fragment.NoticeCenterFragment;
import com.zalvolin.cdh.qianbeile.mine.fragment.MineFragment;

/**
 * 主页：首页、好友、消息、我的 四个tab
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The position of each id is the tab index used by fragments, createTab and showTab, so
     * reordering it reorders the tabs.
     */
    private static final int[] TAB_IDS = {R.id.tabHome, R.id.tabFriend, R.id.tabMessage, R.id.tabMine};

    /**
     * 消息tab上的未读红点
     */
    public TextView messageDot;

    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide or deselect.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        messageDot = getView(R.id.messageDot);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        //支付密码等弹窗要用到用户信息，先加载
        UserInfoManager.refreshUserInfo(null);
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Clicking the current tab again does nothing, which also stops the same fragment from
        // being added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            ft.hide(fragments[currentTab]);
            findViewById(TAB_IDS[currentTab]).setSelected(false);
        }
        // A fragment is added to the container only on its first visit; later visits show the kept
        // instance.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            ft.add(R.id.flMainContent, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        findViewById(TAB_IDS[index]).setSelected(true);
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ContactsFragment();
            case 2:
                return new NoticeCenterFragment();
            default:
                // Any index other than 0, 1 or 2 gives the mine tab; for example, 3 lands here.
                return new MineFragment();
        }
    }
}
