/*
 * Tests the credit report and the screens it leads to, against loans placed directly in the stub
 * server's store. Before each test, three users with known names are created, the second and third
 * become friends of the first, three loans with set statuses and due times are added, and the
 * first user is logged in. Each test then builds the screens with Robolectric, settles, and checks
 * the visible texts, the row counts or the changes in the store.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.BorrowMoreFragment;
import com.zalvolin.cdh.qianbeile.creditreport.fragment.LendMoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditReportTest extends AppTestCase {
    /**
     * Milliseconds in a day, used to place due times relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private Store.User me, li, wang;

    @Before
    public void loansBetweenFriends() {
        // me is created while the field is still null, so it gets no friendship with itself; li
        // and wang become my friends in that order.
        me = person("13800000001", "张三");
        li = person("13800000002", "李四");
        wang = person("13800000003", "王五");
        long now = System.currentTimeMillis();
        iou(li, me, 500, 2, now - 3 * DAY);   // I owe 李四, overdue
        iou(me, wang, 300, 4, now - DAY);     // 王五 paid me back
        iou(wang, me, 200, 1, now + DAY);     // a request 王五 has not agreed to
        loginAs(me);
    }

    private Store.User person(String phone, String name) {
        Store.User u = newUser(phone, "abc123");
        u.realName = name;
        // Friendship is added on both sides, and only once me exists.
        if (me != null) {
            me.friends.add(u.id);
            u.friends.add(me.id);
        }
        return u;
    }

    private void iou(Store.User lender, Store.User borrower, double money, int status, long backTime) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.outUserId = lender.id;
        iou.inUserId = borrower.id;
        iou.borrowMoney = money;
        iou.borrowStatus = status;
        // createTime is always ten days before the due time.
        iou.createTime = backTime - 10 * DAY;
        iou.backTime = backTime;
        store.ious.add(iou);
    }

    /** The report as the Mine tab (friendId null) or friend detail (the friend's id) starts it. */
    private CreditReportActivity report(String friendId) {
        // A null extra stands for the user's own report.
        Intent intent = new Intent().putExtra(CreditReportActivity.FRIEND_ID, friendId);
        CreditReportActivity activity = Robolectric.buildActivity(CreditReportActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static int rows(Fragment f) {
        // Counts the items the adapter holds, whether or not they are laid out.
        return ((RecyclerView) f.getView().findViewById(R.id.plm_recycler_view)).getAdapter().getItemCount();
    }

    /** Every row each table's adapter holds is laid out. */
    private static void allRowsShow(CreditReportActivity report) {
        for (int id : new int[]{R.id.borrow_lend_recycler, R.id.over_due_recycler}) {
            RecyclerView table = (RecyclerView) report.findViewById(id);
            // A table whose adapter holds more rows than were laid out fails here.
            assertEquals(table.getAdapter().getItemCount(), table.getChildCount());
        }
    }

    @Test
    public void ownReportSumsTheStoredLoans() {
        CreditReportActivity report = report(null);
        allRowsShow(report);
        List<String> texts = visibleTexts(report);
        // Of the three loans, only 李四's 500 and 王五's 300 are expected in the report; the 200
        // request must not appear.
        assertTrue(texts.toString(), texts.contains("姓名：张三"));
        assertTrue(texts.contains("手机：13800000001"));
        for (String row : new String[]{"笔数", "1", "金额(元)", "500.00", "300.00", "逾期未还"}) {
            assertTrue(row, texts.contains(row));
        }
        assertFalse(texts.contains("200.00"));
    }

    @Test
    public void friendsReportOnlyWhenTheFriendAuthorised() {
        // li now lists me as allowed to see li's report; wang does not, so wang's report must not
        // show his name.
        li.reportAuth.add(me.id);
        CreditReportActivity report = report(li.id);
        assertTrue(visibleTexts(report).contains("姓名：李四"));
        allRowsShow(report);
        assertFalse(visibleTexts(report(wang.id)).contains("姓名：王五"));
    }

    @Test
    public void authorisingAFriendLetsThemSeeTheReport() {
        // The new friend comes after li and wang in my friend list, so in the dialog it is item 2,
        // shown by its phone number, while item 1 is 王五.
        Store.User unnamed = person("13800000004", null);
        CreditReportActivity activity = report(null);
        activity.findViewById(R.id.credit_auth).performClick();
        settle();
        // A friend without a real name is listed by phone.
        assertEquals("13800000004", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(me.reportAuth.contains(wang.id));
        assertFalse(me.reportAuth.contains(li.id));
        assertFalse(me.reportAuth.contains(unnamed.id));
    }

    @Test
    public void borrowAndLendRecordsInTwoPagedTabs() {
        for (int i = 0; i < 10; i++) {
            iou(li, me, 100 + i, 4, System.currentTimeMillis() + DAY);
        }
        Intent intent = clickTo(report(null), R.id.borrow_lend_more_tv);
        BorrowLendActivity records = Robolectric.buildActivity(BorrowLendActivity.class, intent).setup().get();
        settle();
        assertTrue(visibleTexts(records).contains("借入记录"));
        BorrowMoreFragment borrowed = null;
        LendMoreFragment lent = null;
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Each variable keeps the last fragment of its type found in the manager.
            borrowed = f instanceof BorrowMoreFragment ? (BorrowMoreFragment) f : borrowed;
            lent = f instanceof LendMoreFragment ? (LendMoreFragment) f : lent;
        }
        assertEquals(10, rows(borrowed));
        ((PullLoadMoreRecyclerView.PullLoadMoreListener) borrowed).onLoadMore();
        settle();
        assertEquals(11, rows(borrowed));
        // The lender's name appears with its first character masked.
        assertTrue(visibleTexts(records).contains("*四"));
        assertEquals(1, rows(lent));
    }

    @Test
    public void overdueRecordsListTheLateLoans() {
        Intent intent = clickTo(report(null), R.id.over_due_more_tv);
        OverDueActivity overdue = Robolectric.buildActivity(OverDueActivity.class, intent).setup().get();
        settle();
        List<String> texts = visibleTexts(overdue);
        // The overdue list has li's loan, whose due time is three days past; wang's loan, due
        // yesterday, is marked by its comment as paid back and must not appear.
        assertTrue(texts.toString(), texts.contains("李四"));
        assertTrue(texts.contains("待线上还款"));
        assertFalse(texts.contains("王五"));
    }
}
