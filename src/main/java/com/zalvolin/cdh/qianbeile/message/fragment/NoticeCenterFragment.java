/*
 * Hosts the message center: a title bar and a three-tab view holding the system, borrow and friend
 * notice fragments, in that order. init builds the title bar and a delete button that asks for
 * confirmation before clearing system notices, then the tabs and their badges. Badge counts reload
 * on each onStart and on bus events of type 11, and updateTabNum writes them to the tabs. The
 * current tab index is kept for the child fragments, which compare it with their own position
 * before showing a progress dialog.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.BaseTitleBar;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.message.presenter.NoticeCenterFPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeCenterFragment extends BaseFragment<NoticeCenterFragment, NoticeCenterFPresenter> implements MyTabView.PageChangeListener {
    protected BaseTitleBar titleBar;

    @BindView(R.id.tabNotice)
    MyTabView tabNotice;

    /**
     * Starts at 0, the system tab, until the first page change.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(View rootView) {
        // The title bar must be found first, because setRightImageButton does nothing while
        // titleBar is null.
        initTopBar(rootView, "消息中心");
        setRightImageButton(R.mipmap.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("您确定要清空当前所有信息吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.clearSysNotice();
                            }
                        })
                        .show();
            }
        });

        // Each tab title is a one-entry map whose key is the label and whose value is null.
        List<Map<String, Integer>> titles = new ArrayList<Map<String, Integer>>();
        Map<String, Integer> title = new HashMap<String, Integer>();
        title.put("系统推送", null);
        titles.add(title);
        Map<String, Integer> title1 = new HashMap<String, Integer>();
        title1.put("借贷提醒", null);
        titles.add(title1);
        Map<String, Integer> title2 = new HashMap<String, Integer>();
        title2.put("新好友", null);
        titles.add(title2);
        // Fragments are added in the same order as the titles; the children rely on indexes 0 and
        // 2 matching their own tabs.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new SysNoticeFragment());
        fragments.add(new BorrowNoticeFragment());
        fragments.add(new FriendNoticeFragment());
        tabNotice.createView(titles, fragments, getChildFragmentManager());
        tabNotice.initBadgeView();
        tabNotice.setPageChangeListener(this);
    }

    @Override
    protected NoticeCenterFPresenter createPresenter() {
        return new NoticeCenterFPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This cast requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        NoticeManager.getNoticeCount(activity.messageDot);
        presenter.loadNoticeCount();
    }

    /**
     * Passes the per-tab counts straight to the tab badges.
     */
    public void updateTabNum(int[] num) {
        tabNotice.setBadgeText(num);
    }

    protected void initTopBar(View view, String title) {
        titleBar = (BaseTitleBar) view.findViewById(R.id.baseTitleBar);
        if (titleBar != null) {
            titleBar.llTopBack.setVisibility(View.GONE);
            titleBar.setTitle(title);
        }
    }

    /**
     * 设置右侧button
     *
     * @param btnText  按钮文字
     * @param listener 事件监听
     */
    protected void setRightTextButton(String btnText, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightTextButton(btnText, listener);
        }
    }

    /**
     * 设置右侧图片
     *
     * @param bgResId  背景图片的id
     * @param listener 事件监听
     */
    protected void setRightImageButton(int bgResId, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightImageButton(bgResId, listener);
        }
    }

    @Override
    public void onPageChanged(int index, String tabTitle) {
        currentPosition = index;
        // btnTopRight2 is shown only on tab 0, the system notice tab, and is hidden on the others.
        if (index == 0) {
            titleBar.btnTopRight2.setVisibility(View.VISIBLE);
        } else {
            titleBar.btnTopRight2.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs the same count reload as onStart, for events of type 11.
        if (event.type == 11) {
            presenter.loadNoticeCount();
            MainActivity activity = (MainActivity) getActivity();
            NoticeManager.getNoticeCount(activity.messageDot);
        }
    }

    /**
     * Read by the child fragments to decide whether they are the current tab.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
