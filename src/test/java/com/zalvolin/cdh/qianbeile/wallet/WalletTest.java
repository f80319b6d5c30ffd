/*
 * Plants users, bills, cards and IOUs straight into the stub Store, then checks what
 * WalletActivity and MoneyTodoLogActivity show and where their clicks lead. The wallet test covers
 * the balance, the IOU and card counts, bills paged ten at a time, and the screens its rows open.
 * The due-money test checks that open IOUs are grouped by due date, with incoming and outgoing
 * sums. The recreation test checks that the fragment is not added twice.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends WalletTestCase {
    /**
     * One day in milliseconds (86,400,000). Because it is long, sums such as soon + 30 * DAY are
     * also done in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The lender becomes outUserId and the borrower inUserId; status is stored as given, and the
     * IOU is added to store.ious so the app's requests see it.
     */
    private Store.Iou iou(Store.User lender, Store.User borrower, double money, double reward, long backTime, int status) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.outUserId = lender.id;
        iou.inUserId = borrower.id;
        iou.borrowMoney = money;
        iou.rewardMoney = reward;
        iou.backTime = backTime;
        iou.borrowStatus = status;
        store.ious.add(iou);
        return iou;
    }

    @Test
    public void walletShowsBalanceCountsAndPagedBills() {
        Store.User u = newUser("13800000001", "abc123");
        Store.User friend = newUser("13800000002", "abc123");
        u.money = 88.5;
        for (int i = 1; i <= 12; i++) {
            store.bill(u, i % 2 == 0 ? 1 : 2, i, "账单" + i);
        }
        Store.Card card = new Store.Card();
        card.userId = u.id;
        store.cards.add(card);
        // One IOU with status 2, lent by u and due tomorrow: it makes the IOU count 1 and the lent
        // total 100.0.
        iou(u, friend, 100, 5, System.currentTimeMillis() + DAY, 2);
        loginAs(u);

        Activity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView bills = (RecyclerView) activity.findViewById(R.id.rvData);
        await(() -> {
            // The first page holds only 10 of the 12 bills.
            assertEquals(10, bills.getAdapter().getItemCount());
            assertTrue(visibleTexts(activity).contains("¥88.5"));
            assertEquals("1", ((TextView) activity.findViewById(R.id.tvIOUCount)).getText().toString());
            assertEquals("1", ((TextView) activity.findViewById(R.id.tvBankCount)).getText().toString());
        });
        // 我的收款 holds what the user lent.
        assertEquals("100.0", ((TextView) ((ViewGroup) activity.findViewById(R.id.llMyIn)).getChildAt(1)).getText().toString());
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.contains("账单12") && texts.contains("+12.0") && texts.contains("-11.0"));

        ScrollView scroll = (ScrollView) activity.findViewById(R.id.loadView);
        // Scrolling to the bottom loads the next page, bringing the count to the remaining 12.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        await(() -> assertEquals(12, bills.getAdapter().getItemCount()));

        activity.findViewById(R.id.llMyIn).performClick();
        Intent in = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyTodoLogActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(1, in.getIntExtra("type", 0));
        // settle between the clicks lets each started activity be checked on its own.
        settle();
        activity.findViewById(R.id.rlMyBank).performClick();
        assertEquals(MyBankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        activity.findViewById(R.id.llToWithdraw).performClick();
        settle();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedWalletKeepsOneFragment() {
        loginAs(newUser("13800000001", "abc123"));
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        settle();
        wallet.recreate();
        settle();
        // After recreate the restored fragment must be the only one; adding another on top would
        // make this 2.
        assertEquals(1, wallet.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void moneyDueGroupsOpenIousByDueDate() {
        Store.User u = newUser("13800000001", "abc123");
        Store.User a = newUser("13800000002", "abc123");
        Store.User b = newUser("13800000003", "abc123");
        // All near-due IOUs share this instant, so they fall into one group; the 50 loan, due 30
        // days later, makes a group of its own.
        long soon = System.currentTimeMillis() + 3 * DAY;
        iou(u, a, 100, 10, soon, 2);
        iou(u, b, 200, 0, soon, 2);
        iou(u, a, 50, 0, soon + 30 * DAY, 2);
        // Status 4 is not an open IOU, so these 999 count nowhere below.
        iou(u, b, 999, 0, soon, 4);
        // b lends u 300 and 100 is repaid, so u still owes 200.
        iou(b, u, 300, 0, soon, 2).paidMoney = 100; // repaid in part
        loginAs(u);

        // 360.0 is the sum of the open incoming loans: 100 + 10 reward + 200 + 50.
        Intent intent = new Intent().putExtra("type", 1).putExtra("total", "360.0");
        Activity activity = Robolectric.buildActivity(MoneyTodoLogActivity.class, intent).setup().get();
        await(() -> assertTrue(visibleTexts(activity).contains("合计：360.0元")));
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("我的收款"));
        // 310.0 and 2 are the near group's sum (100 + 10 + 200) and count; 50.0 is the later
        // group.
        assertTrue(texts.contains("310.0") && texts.contains("2") && texts.contains("50.0"));
        ((RecyclerView) activity.findViewById(R.id.rvData)).getChildAt(0).performClick();
        assertEquals(IOUCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No total extra here, yet the heading reads 200.0: the 300 owed less the 100 repaid.
        Activity out = Robolectric.buildActivity(MoneyTodoLogActivity.class, new Intent().putExtra("type", 2)).setup().get();
        await(() -> assertTrue(visibleTexts(out).contains("合计：200.0元")));
        assertTrue(visibleTexts(out).contains("我的还款") && visibleTexts(out).contains("200.0"));
        ((RecyclerView) out.findViewById(R.id.rvData)).getChildAt(0).performClick();
        // A row in the owed view asks for page 1 of the screen it opens.
        assertEquals(1, shadowOf(out).getNextStartedActivity().getIntExtra("page", 0));
    }
}
