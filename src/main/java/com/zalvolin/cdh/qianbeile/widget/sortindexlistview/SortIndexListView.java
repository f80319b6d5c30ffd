/*
 * A list that sorts its items by the first letter of their names and pairs them with a touch index
 * bar of letters down its right edge. The constructor stacks three children in this FrameLayout:
 * the ListView first, so it is child 0, then the letter bar, then a centred overlay that stays
 * hidden until the bar is touched. setSourceDateList gives each item a letter, sorts the adapter's
 * list in place and attaches the adapter. Touching the bar maps the finger's height to one letter,
 * shows that letter in the overlay and scrolls the list to the first item in that letter's group.
 */
package com.zalvolin.cdh.qianbeile.widget.sortindexlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按首字母排序的列表：左边是ListView，右边是字母索引条，触摸索引条时中间显示当前字母并跳到该组
 */
public class SortIndexListView extends FrameLayout {

    /**
     * The position of a letter in this string sets both its row in the bar and its sort rank, so
     * '#' sorts after 'Z'.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private ListView listView;
    private TextView tvOverlay;
    /**
     * Null until setSourceDateList runs; the touch handler then only shows the letter and does not
     * scroll.
     */
    private SortGroupMemberAdapter<?> adapter;

    public SortIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout sideBar = new LinearLayout(context);
        sideBar.setOrientation(LinearLayout.VERTICAL);
        sideBar.setPadding(dp(6), 0, dp(6), 0);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(LETTERS.charAt(i)));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(Color.GRAY);
            tv.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 gives each of the 27 letters an equal share of the bar's
            // height, and onSideBarTouch relies on that when it turns a y position into an index
            // by plain division.
            sideBar.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
        sideBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onSideBarTouch(v, event);
                // Returning true claims the whole gesture, so MOVE, UP and CANCEL events keep
                // arriving here.
                return true;
            }
        });
        addView(sideBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        tvOverlay = new TextView(context);
        tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        tvOverlay.setTextColor(Color.WHITE);
        tvOverlay.setBackgroundColor(0x99000000);
        tvOverlay.setGravity(Gravity.CENTER);
        tvOverlay.setVisibility(GONE);
        addView(tvOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    /**
     * 设置数据：按首字母排序adapter中的列表，并显示
     */
    public void setSourceDateList(SortGroupMemberAdapter<?> adapter) {
        this.adapter = adapter;
        // The list is sorted before the adapter is set, so the first layout already shows the
        // groups in order; a null list is attached unsorted.
        if (adapter.list != null) {
            sort(adapter.list);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Every item gets its letter before sorting, so the comparator only reads the stored letters.
     * Collections.sort is stable, so items that share a letter keep their original order; "#"
     * ranks 26 and sorts last.
     */
    private static <T extends SortItemBean> void sort(List<T> list) {
        for (T item : list) {
            item.sortLetter = item.getLetter();
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return LETTERS.indexOf(a.sortLetter) - LETTERS.indexOf(b.sortLetter);
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    private void onSideBarTouch(View sideBar, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            tvOverlay.setVisibility(GONE);
            return;
        }
        // Example: with a bar 540 px high, y = 100 gives 100 / 540 * 27 = 5.0, which is index 5,
        // 'F'. Dragging above the bar gives a negative index and dragging below it gives 27 or
        // more; the clamp below turns these into 'A' and '#'.
        int index = (int) (event.getY() / sideBar.getHeight() * LETTERS.length());
        String letter = String.valueOf(LETTERS.charAt(Math.max(0, Math.min(index, LETTERS.length() - 1))));
        tvOverlay.setText(letter);
        tvOverlay.setVisibility(VISIBLE);
        if (adapter == null) {
            return;
        }
        // The list is sorted, so the first match is the head of the group. If no item has this
        // letter, the list does not move.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (letter.equals(adapter.getItem(i).sortLetter)) {
                listView.setSelection(i);
                break;
            }
        }
    }

    /**
     * Converts dp to pixels at the screen density, cutting off any fraction.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
