/*
 * Shows the message center as three tabs, system push, borrow reminders and new friends, each
 * backed by its own fragment. The presenter loads unread counts each time the screen starts and
 * pushes them back through updateTabNum into the tab badges. The top-right delete button asks for
 * confirmation before telling the presenter to clear system notices, and it is visible only while
 * the first tab is selected.
 */
package com.zalvolin.cdh.qianbeile.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.fragment.BorrowNoticeFragment;
import com.zalvolin.cdh.qianbeile.message.fragment.FriendNoticeFragment;
import com.zalvolin.cdh.qianbeile.message.fragment.SysNoticeFragment;
import com.zalvolin.cdh.qianbeile.message.presenter.NoticeCenterAPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeCenterActivity extends BasePActivity<NoticeCenterActivity, NoticeCenterAPresenter> implements MyTabView.PageChangeListener{

    @BindView(R.id.tabNotice)
    MyTabView tabNotice;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_center);
        ButterKnife.bind(this);

        init();

    }

    @Override protected NoticeCenterAPresenter createPresenter() {
        return new NoticeCenterAPresenter();
    }

    private void init(){
        initTopBar("消息中心");
        setRightImageButton(R.mipmap.btn_delete, new View.OnClickListener() {
            @Override public void onClick(View v) {
                new AlertDialog.Builder(NoticeCenterActivity.this)
                        .setTitle("您确定要清空当前所有信息吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                mPresenter.clearSysNotice();
                            }
                        }).show();
            }
        });

        // Each title is a one-entry map from the tab text to a null Integer; titles and fragments
        // are listed in the same order, system, borrow, then friend.
        List<Map<String, Integer>> titles = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        map.put("系统推送", null);
        titles.add(map);
        map = new HashMap<>();
        map.put("借贷提醒", null);
        titles.add(map);
        map = new HashMap<>();
        map.put("新好友", null);
        titles.add(map);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SysNoticeFragment());
        fragments.add(new BorrowNoticeFragment());
        fragments.add(new FriendNoticeFragment());
        tabNotice.createView(titles, fragments, getSupportFragmentManager());
        tabNotice.initBadgeView();
        tabNotice.setPageChangeListener(this);
    }

    @Override protected void onStart() {
        super.onStart();

        // Counts are reloaded in onStart rather than onCreate, so coming back from another screen
        // refreshes the badges.
        mPresenter.loadNoticeCount();
    }

    /**
     * Passes the counts array straight to the tab view's badges.
     */
    public void updateTabNum(int[] num) {
        tabNotice.setBadgeText(num);
    }

    /**
     * Index 0 is the system push tab, the only one whose notices the delete button clears, so the
     * button shows there and hides on the other two.
     */
    @Override public void onPageChanged(int index, String tabTitle) {
        if (index == 0) {
            titleBar.btnTopRight2.setVisibility(View.VISIBLE);
        } else {
            titleBar.btnTopRight2.setVisibility(View.GONE);
        }
    }
}
