/*
 * Shows the IOU center, a tabbed view with four IOULogFragment pages and title-bar buttons for the
 * notice center and invalid IOUs. Every page gets the same optional "date" filter from the intent.
 * The optional "page" extra picks the tab shown first. onStart refreshes the notice count each
 * time the screen becomes visible.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.fragment.IOULogFragment;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.message.NoticeCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 借条中心
 */

public class IOUCenterActivity extends BaseTopActivity {

    @BindView(R.id.tabIOU)
    MyTabView tabIOU;
    /**
     * Zero-based index of the tab shown at launch; init is the only place that assigns it.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iou_center);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on first creation, so the count updates after the user
        // returns from the notice center.
        NoticeManager.getNoticeCount(this, titleBar.btnTopRight2);
    }

    private void init() {
        initTopBar("借条中心");
        setRightImageButton(R.mipmap.notice_nor, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IOUCenterActivity.this, NoticeCenterActivity.class));
            }
        });
        setRightTextButton("已失效", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IOUCenterActivity.this, InvalidIOUActivity.class));
            }
        });

        // Each tab title is a one-entry map whose key is the label; the value is left null.
        List<Map<String, Integer>> titles = new ArrayList<>();
        Map<String, Integer> title = new HashMap<>();
        title.put("谁欠我的", null);
        titles.add(title);
        Map<String, Integer> title1 = new HashMap<>();
        title1.put("我欠谁的", null);
        titles.add(title1);
        Map<String, Integer> title2 = new HashMap<>();
        title2.put("已还清", null);
        titles.add(title2);
        Map<String, Integer> title3 = new HashMap<>();
        title3.put("已收回", null);
        titles.add(title3);

        // "date" (from the wallet's amounts-due list) filters every tab by repayment date.
        String date = getIntent().getStringExtra("date");
        // Fragments are added in the same order as the titles, so tab i gets fragment type i + 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IOULogFragment.getInstance(1, date));
        fragments.add(IOULogFragment.getInstance(2, date));
        fragments.add(IOULogFragment.getInstance(3, date));
        fragments.add(IOULogFragment.getInstance(4, date));
        tabIOU.createView(titles, fragments, getSupportFragmentManager());
        // Without a "page" extra this falls back to 0, the first tab.
        currentPosition = getIntent().getIntExtra("page", 0);
        tabIOU.showPageContent(currentPosition);
    }

    /**
     * Returns the launch tab as a one-based number that matches that tab's fragment type;
     * launching with page 2 gives 3.
     */
    public int getCurrentPosition() {
        return currentPosition + 1;
    }
}
