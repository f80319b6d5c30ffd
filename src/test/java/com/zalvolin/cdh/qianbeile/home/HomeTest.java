/*
 * Drives the home tab and the loan market through Robolectric against the stub store, asserting
 * what the screens show and which activity each tap starts. Each test seeds IOUs, notices, banners
 * or loan links in the shared store before building the activity, because the screen reads the
 * store as it starts. Every action is followed by settle(), and started intents are read from the
 * activity's shadow queue one at a time, in the order the taps happened. The carousel is checked
 * by advancing the main looper's clock, not by waiting in real time.
 */
package com.zalvolin.cdh.qianbeile.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.bean.BannerInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.FriendOutListActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUSupplyActivity;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.wallet.MoneyTodoLogActivity;
import com.zalvolin.cdh.qianbeile.widget.dialog.BorrowOrSupplyWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /**
     * Three accounts per test; most IOUs below are read from the side of me, the signed-in user.
     */
    private Store.User me, friend, other;

    /**
     * All three accounts share one password, so only the phone number tells them apart, and the
     * session is set to me before any test builds a screen.
     */
    @Before
    public void logIn() {
        me = newUser("13800000001", "abc123");
        friend = newUser("13800000002", "abc123");
        other = newUser("13800000003", "abc123");
        loginAs(me);
    }

    private Activity openHome() {
        // setup() takes the activity through create, start and resume, and settle() follows so the
        // home screen's loading has finished before any view is read.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private void iou(String inUser, String outUser, String creator, int status, double money) {
        Store.Iou iou = new Store.Iou();
        // Each row gets a fresh id from store.nextId(), so two calls with the same arguments still
        // add two separate IOUs.
        iou.borrowId = store.nextId();
        iou.inUserId = inUser;
        iou.outUserId = outUser;
        iou.creatorId = creator;
        iou.borrowStatus = status;
        iou.borrowMoney = money;
        iou.backTime = System.currentTimeMillis() + 30L * 24 * 3600 * 1000; //未到期，不产生逾期提醒
        store.ious.add(iou);
    }

    private static String started(Activity activity, int viewId) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // back-to-back calls each see the intent of their own click and not an earlier one.
        activity.findViewById(viewId).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static ViewPager pager(Activity main) {
        // The banner widget wraps its ViewPager as the first child, and this cast fails if that
        // layout changes.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerHome)).getChildAt(0);
    }

    @Test
    public void homeTabShowsBannersTotalsRequestBadgeAndMessageDot() {
        iou(me.id, friend.id, me.id, 2, 1000);
        iou(me.id, other.id, me.id, 3, 200);
        iou(friend.id, me.id, friend.id, 2, 100.1);
        iou(other.id, me.id, other.id, 2, 200.2);
        iou(other.id, me.id, other.id, 1, 300);
        iou(me.id, friend.id, me.id, 4, 9999);
        store.notice(me.id, 1, "系统消息", "欢迎");
        store.notice(me.id, 3, "好友申请", "加个好友").read = true;
        Activity main = openHome();
        assertEquals(store.banners.size(), pager(main).getAdapter().getCount());
        // Borrowed-in total 1000 + 200 = 1200 over 2 rows: the status 4 row with 9999 is left out.
        assertEquals("1200.0", ((TextView) main.findViewById(R.id.tvBorrowInMoney)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tvBorrowInCount)).getText().toString());
        // Lent-out total 100.1 + 200.2 shows as 300.3 over 2 rows: the status 1 row of 300 is
        // counted only in the badge, not in these totals.
        assertEquals("300.3", ((TextView) main.findViewById(R.id.tvBorrowOutMoney)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tvBorrowOutCount)).getText().toString());
        TextView badge = main.findViewById(R.id.llLoanLogIv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows 1, which matches the single status 1 row that names me as lender.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, ((MainActivity) main).messageDot.getVisibility());
        // Two notices exist, but the second is marked read, so the dot counts 1.
        assertEquals("1", ((MainActivity) main).messageDot.getText().toString());
        // Advancing the looper's clock by 3 s moves the carousel one page, from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager(main).getCurrentItem());
        ((MainActivity) main).showTab(3);
        // Once another tab is shown, another 3 s must leave the carousel still on item 1, so a
        // hidden home tab does not keep scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void bannerTapAndFaqOpenTheWebPage() {
        Activity main = openHome();
        BannerInfo link = store.banners.get(0);
        // Banner 0 carries a link URL, so the tap opens WebLoadActivity with the "详情" title and
        // that URL.
        pager(main).getChildAt(0).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("详情", it.getStringExtra("params_title"));
        assertEquals(link.linkUrl, it.getStringExtra("params_url"));
        // Banner 1 carries content instead of a link, so its intent passes the content as
        // params_data and sets no URL.
        pager(main).getChildAt(1).performClick();
        it = shadowOf(main).getNextStartedActivity();
        assertEquals(store.banners.get(1).content, it.getStringExtra("params_data"));
        assertNull(it.getStringExtra("params_url"));

        main.findViewById(R.id.llFAQ).performClick();
        it = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiInterface.WAP_FAQ, it.getStringExtra("params_url"));
        // Building the page from the same intent shows that it puts up the "常见问题" title and loads
        // the FAQ address into its WebView.
        Activity web = Robolectric.buildActivity(WebLoadActivity.class, it).setup().get();
        assertTrue(visibleTexts(web).contains("常见问题"));
        assertEquals(ApiInterface.WAP_FAQ, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity main = openHome();
        assertEquals(MoneyTodoLogActivity.class.getName(), started(main, R.id.llMyIn));
        // Only the extra is checked here: this button starts its screen with type 2.
        main.findViewById(R.id.llMyOut).performClick();
        settle();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        assertEquals(IOUCenterActivity.class.getName(), started(main, R.id.btnIOUOut));
        // The in button starts its screen with page 1.
        main.findViewById(R.id.btnIOUIn).performClick();
        settle();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("page", 0));
        assertEquals(FriendOutListActivity.class.getName(), started(main, R.id.llLoanLog));
        assertEquals(LoanMarketActivity.class.getName(), started(main, R.id.llLoanMarket));
        assertEquals(BorrowMoneyActivity.class.getName(), started(main, R.id.ivBorrowMoney));

        // 补借条: the choice window first; "don't show again" then goes straight to the supply screen
        main.findViewById(R.id.llAdvanIntro).performClick();
        settle();
        // The first tap must show the choice window rather than start an activity.
        BorrowOrSupplyWindow window = (BorrowOrSupplyWindow) ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // Ticking the checkbox before choosing supply is what stores FLAG_KEY as true in the
        // preferences.
        window.findViewById(R.id.ll_checkbox).performClick();
        window.findViewById(R.id.supplyBtn).performClick();
        assertEquals(IOUSupplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtils.getPrefBoolean(RuntimeEnvironment.getApplication(), BorrowOrSupplyWindow.FLAG_KEY, false));
        // With the flag stored, the tap starts the supply screen directly with userType 1.
        main.findViewById(R.id.llAdvanIntro).performClick();
        settle();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(IOUSupplyActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("userType", 0));
        // The latest dialog is still the earlier window, which proves that the second tap opened
        // no new one.
        assertEquals(window, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loanMarketAppendsTheNextPageOnPullUpAndOpensItems() {
        // Built on its own, without the home screen; the logged-in user from logIn is still in
        // place.
        Activity market = Robolectric.buildActivity(LoanMarketActivity.class).setup().get();
        settle();
        GridView grid = market.findViewById(R.id.gvData);
        RecyclerView list = market.findViewById(R.id.rvData);
        assertEquals(store.loanLinks.size(), grid.getAdapter().getCount());
        // The first page shows 10 items, however many the store holds.
        assertEquals(10, list.getAdapter().getItemCount());

        View loadView = market.findViewById(R.id.loadView);
        // Scrolling the load view down by its first child's height is the pull-up that fetches the
        // next page, after which the list holds every item in the store.
        loadView.scrollTo(0, ((ViewGroup) loadView).getChildAt(0).getHeight());
        settle();
        assertEquals(store.loanItems.size(), list.getAdapter().getItemCount());

        // Grid item 1 opens its own link and uses its name as the page title.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent it = shadowOf(market).getNextStartedActivity();
        assertEquals(store.loanLinks.get(1).linkUrl, it.getStringExtra("params_url"));
        assertEquals(store.loanLinks.get(1).linkName, it.getStringExtra("params_title"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(2).performClick();
        it = shadowOf(market).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(store.loanItems.get(2).linkUrl, it.getStringExtra("params_url"));
    }

    @Test
    public void expiredTokenInTheLoanMarketSendsTheUserToLogin() {
        // With the token removed, the market's first request fails, and the app must then show the
        // timeout toast, clear the login and start LoginActivity.
        me.token = null;
        Activity market = Robolectric.buildActivity(LoanMarketActivity.class).setup().get();
        settle();
        assertEquals("登录超时，为保证您的账号安全，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }
}
