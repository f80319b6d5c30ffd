/*
 * Builds a row of tab headers and a ViewPager of fragments from matching lists, and keeps the tab
 * highlight in step with the current page. createView fills the tab row and the parallel title,
 * text and underline lists in one pass, then sets the adapter and the page listener. selectTab
 * recolors every tab from those lists. Badges are built on demand over the same tab texts, and a
 * caller-supplied listener hears each page change along with its tab title.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：顶部标签 + ViewPager，所有页面同时创建（不懒加载）
 *
 */
public class MyTabView extends LinearLayout {

    private LinearLayout llTabs;
    private ViewPager viewPager;

    /**
     * These three lists are filled together in createView, so index i in each of them refers to
     * the same tab.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<TextView> tabTexts = new ArrayList<>();
    private List<View> tabLines = new ArrayList<>();
    /**
     * Stays null until initBadgeView runs, and setBadgeText triggers that on first use.
     */
    private List<BadgeView> badgeViews;

    private PageChangeListener pageChangeListener;

    public interface PageChangeListener {
        void onPageChanged(int index, String tabTitle);
    }

    public MyTabView(Context context) {
        this(context, null);
    }

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tab_view, this);
        llTabs = (LinearLayout) findViewById(R.id.tab_bar);
        viewPager = (ViewPager) findViewById(R.id.tab_pager);
    }

    /**
     * @param titles    每项一个标题，值为标题上方的图标资源，可为null
     * @param fragments 与标题一一对应
     */
    public void createView(List<Map<String, Integer>> titles, final List<Fragment> fragments, FragmentManager fm) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            // Only the first entry of each map is used; an empty map makes next() throw
            // NoSuchElementException.
            Map.Entry<String, Integer> entry = titles.get(i).entrySet().iterator().next();
            View tab = inflater.inflate(R.layout.tab_item, llTabs, false);
            TextView tvTitle = (TextView) tab.findViewById(R.id.tab_title);
            tvTitle.setText(entry.getKey());
            // A null value leaves the title without an icon; otherwise the resource is drawn above
            // the text.
            if (entry.getValue() != null) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, entry.getValue(), 0, 0);
            }
            // A final copy, so each click listener captures its own tab's index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            llTabs.addView(tab);
            tabTitles.add(entry.getKey());
            tabTexts.add(tvTitle);
            tabLines.add(tab.findViewById(R.id.tab_line));
        }

        // 所有页面一直保留，子页面创建后即开始加载
        viewPager.setOffscreenPageLimit(Math.max(fragments.size() - 1, 1));
        // With the limit set just above, four fragments give a limit of three, so every page stays
        // alive. The adapter hands out the caller's own fragment instances.
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for page changes made by swiping, by tab clicks and by showPageContent
                // alike.
                selectTab(position);
                if (pageChangeListener != null) {
                    // position indexes tabTitles, so there must be at least as many titles as
                    // fragments.
                    pageChangeListener.onPageChanged(position, tabTitles.get(position));
                }
            }
        });
        // ViewPager raises no onPageSelected for its initial page, so the first tab is highlighted
        // here directly and the listener is not told.
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabTexts.size(); i++) {
            tabTexts.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.tab_text_selected : R.color.tab_text_normal));
            tabLines.get(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 给每个标签加上数字角标，createView之后调用
     */
    public void initBadgeView() {
        badgeViews = new ArrayList<>();
        // Two density-independent pixels, which is 4 pixels on a density-2 screen. tabTexts is
        // empty before createView, so the badge list would stay empty.
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        for (TextView tvTitle : tabTexts) {
            BadgeView badgeView = new BadgeView(getContext(), tvTitle);
            badgeView.setBadgeMargin(margin);
            badgeViews.add(badgeView);
        }
    }

    /**
     * 每个标签一个数，0则隐藏角标，超过99显示“99+”
     */
    public void setBadgeText(int[] counts) {
        if (badgeViews == null) {
            initBadgeView();
        }
        // Counts beyond the number of tabs are ignored, and tabs past the end of counts keep their
        // badges. For example, {0, 5, 150} hides the first badge and shows "5" and "99+".
        for (int i = 0; i < counts.length && i < badgeViews.size(); i++) {
            BadgeView badgeView = badgeViews.get(i);
            if (counts[i] > 0) {
                badgeView.setText(counts[i] > 99 ? "99+" : String.valueOf(counts[i]));
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void showPageContent(int index) {
        // false switches without the slide animation; the page listener still runs if the page
        // changes.
        viewPager.setCurrentItem(index, false);
    }

    public void setTabBackground(int colorRes) {
        llTabs.setBackgroundResource(colorRes);
    }

    public void setTabBackgroundColor(int color) {
        llTabs.setBackgroundColor(color);
    }
}
