/*
 * Shows a screen with two tabs of borrowing and lending records for one friend. launch puts the
 * friend id in the intent, and onCreate binds the views, reads the id back and builds the tabs.
 * Each tab fragment gets its own Bundle holding the same id, and MyTabView pairs the title list
 * with the fragment list by position. No presenter is created for this screen.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.BorrowMoreFragment;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.LendMoreFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowLendActivity extends BasePActivity{

    public static final String FRIEND_ID = "friendId";
    /**
     * The friend id may be null; it is passed on as-is to the intent and later to both fragments.
     */
    public static void launch(Context context, String friendId) {
        Intent intent = new Intent(context, BorrowLendActivity.class);
        intent.putExtra(FRIEND_ID, friendId);

        context.startActivity(intent);
    }

    private Unbinder mUnbinder;

    @BindView(R.id.tab_view)
    MyTabView tabView;

    private String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_lend);

        mUnbinder = ButterKnife.bind(this);
        // Read after bind and before init, because init copies this id into the fragment
        // arguments.
        friendId = getIntent().getStringExtra(FRIEND_ID);
        init();

    }

    private void init() {
        initTopBar("借贷记录");

        // Each tab title is a one-entry map from its label to a null Integer. Titles and fragments
        // must stay in the same order: borrow-in first, then lend-out.
        List<Map<String ,Integer>> titles = new ArrayList<>();
        Map<String, Integer> title1 = new HashMap<>();
        title1.put("借入记录",null);
        titles.add(title1);

        Map<String, Integer> title2 = new HashMap<>();
        title2.put("借出记录",null);
        titles.add(title2);

        // Each fragment receives its own Bundle under the same FRIEND_ID key, so both tabs query
        // the same friend.
        List<Fragment> fragments = new ArrayList<>();
        BorrowMoreFragment borrowMoreFragment = new BorrowMoreFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString(FRIEND_ID, friendId);
        borrowMoreFragment.setArguments(bundle1);
        fragments.add(borrowMoreFragment);
        LendMoreFragment lendMoreFragment = new LendMoreFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(FRIEND_ID, friendId);
        lendMoreFragment.setArguments(bundle2);
        fragments.add(lendMoreFragment);

        tabView.createView(titles, fragments, getSupportFragmentManager());
        // 0xffffffff is opaque white in ARGB.
        tabView.setTabBackgroundColor(0xffffffff);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the base teardown releases the tabView reference set by bind in
        // onCreate.
        mUnbinder.unbind();
    }
}
