/*
 * Checks the message tab of MainActivity and NoticeCenterActivity: unread counts per tab, with
 * their sum on the dot and bell. It also covers opening and reading system notices, clearing them,
 * grouping loan reminders, accepting a friend request, a failed load and a notice whose IOU is
 * gone. Each test fills the store with users, notices and IOUs, builds the screen and settles it.
 * It then finds views by exact text through withText and walks from them to rows and badges.
 * loanRow and badge hold the layout assumptions, so a change in how titles nest inside rows must
 * be matched there.
 */
package com.zalvolin.cdh.qianbeile.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUApplicantActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUDetailActivity;
import com.zalvolin.cdh.qianbeile.wallet.MoneyTodoLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.MessageApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeCenterTest extends AppTestCase {
    private static final long DAY = 24 * 3600 * 1000L;
    private Store.User me, friend;

    @Before
    public void users() {
        // me is the signed-in user; friend has a real name so texts naming it can be matched.
        me = newUser("13800000001", "abc123");
        friend = newUser("13800000002", "abc123");
        friend.realName = "李四";
        loginAs(me);
    }

    private MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tab 2 shows the messages; settle after the switch lets its lists load.
        main.showTab(2);
        settle();
        return main;
    }

    private Activity noticeCentre() {
        Activity activity = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        settle();
        return activity;
    }

    private Store.Iou iou(String in, String out, int status, long backTime) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.inUserId = in;
        iou.outUserId = out;
        iou.borrowStatus = status;
        iou.borrowMoney = 100;
        iou.backTime = backTime;
        store.ious.add(iou);
        return iou;
    }

    private Store.Notice friendRequest() {
        // A kind 3 notice to me. fromUserId names the user that accepting it adds as a friend.
        Store.Notice n = store.notice(me.id, 3, "好友申请", "李四请求添加您为好友");
        n.fromUserId = friend.id;
        return n;
    }

    /** The views under root showing this text. */
    private static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<View>();
        // Requires the whole text to match exactly, unlike View.findViewsWithText, which matches
        // contained text. The walk is depth first, so results keep tree order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    /** The loan notice row with this title. */
    private static View loanRow(Activity activity, String title) {
        // The title's grandparent is taken as the row, so this depends on the title sitting two
        // levels inside the clickable row.
        return (View) withText(activity.getWindow().getDecorView(), title).get(0).getParent().getParent();
    }

    /** The count badge beside a tab title, "" when hidden. */
    private static String badge(Activity activity, String tab) {
        // The badge is taken to be the second child of the tab title's parent. A hidden badge
        // reads as "" whatever text it still holds.
        View badge = ((ViewGroup) withText(activity.getWindow().getDecorView(), tab).get(0).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void tabsShowTheUnreadCountsAndTheDotAndBellTheirSum() throws Exception {
        // publish adds system notices (two unread, by the badge), the friend request adds one, and
        // an IOU two days overdue adds one loan reminder. That makes 2 + 1 + 1 = 4 on the dot.
        MessageApi.publish(store);
        friendRequest();
        iou(me.id, friend.id, 2, System.currentTimeMillis() - 2 * DAY);
        MainActivity main = messagesTab();
        assertEquals("4", main.messageDot.getText().toString());
        assertEquals(View.VISIBLE, main.messageDot.getVisibility());
        Intent list = new Intent(main, MoneyTodoLogActivity.class).putExtra("type", 1).putExtra("total", "0");
        Activity todo = Robolectric.buildActivity(MoneyTodoLogActivity.class, list).setup().get();
        settle();
        View bell = todo.findViewById(R.id.btnTopRight2);
        // The bell keeps its dot view as its tag, which is how the test reaches it.
        assertEquals(View.VISIBLE, ((View) bell.getTag()).getVisibility());
        bell.performClick();
        Intent intent = shadowOf(todo).getNextStartedActivity();
        Activity centre = Robolectric.buildActivity(NoticeCenterActivity.class, intent).setup().get();
        settle();
        // The counts must agree between the main tab and the centre opened from the bell.
        for (Activity a : new Activity[]{main, centre}) {
            assertEquals("2", badge(a, "系统推送"));
            assertEquals("1", badge(a, "借贷提醒"));
            assertEquals("1", badge(a, "新好友"));
        }
    }

    @Test
    public void systemNoticeOpensItsDetailAndCountsAsRead() throws Exception {
        MessageApi.publish(store);
        Store.Notice first = store.notices.get(0);
        MainActivity main = messagesTab();
        List<String> texts = visibleTexts(main);
        // The notice stored first is listed below the other one.
        assertTrue(texts.indexOf("借条签署须知") < texts.indexOf("欢迎使用电子借条"));
        View row = (View) withText(main.getWindow().getDecorView(), "欢迎使用电子借条").get(0).getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.vUnread).getVisibility());
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes the notice's msgId as the id extra.
        assertEquals(first.msgId, intent.getStringExtra("id"));

        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        settle();
        texts = visibleTexts(detail);
        assertTrue(texts.contains("欢迎使用电子借条"));
        assertTrue(texts.contains(first.content));
        assertTrue(texts.contains("运营团队"));
        // Opening the detail marks the notice read in the store, so a fresh centre shows one
        // unread system notice instead of two.
        assertTrue(first.read);
        assertEquals("1", badge(noticeCentre(), "系统推送"));
    }

    @Test
    public void clearAllEmptiesTheSystemListAndItsCount() throws Exception {
        MessageApi.publish(store);
        Activity centre = noticeCentre();
        assertEquals("2", badge(centre, "系统推送"));
        // The top-right button asks for confirmation before clearing.
        centre.findViewById(R.id.btnTopRight2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only other users' notices may remain; none of me's survive the clear.
        for (Store.Notice n : store.notices) {
            assertEquals(friend.id, n.userId);
        }
        // The badge is hidden, and the list falls back to its empty text.
        assertEquals("", badge(centre, "系统推送"));
        List<String> texts = visibleTexts(centre);
        assertFalse(texts.contains("欢迎使用电子借条"));
        assertTrue(texts.contains("暂无数据"));
    }

    @Test
    public void loanNoticesFallIntoSectionsAndOpenTheirIou() {
        // Due over a day ago goes to the overdue section and due now to the due-soon section. A
        // pending request with a kind 2 notice goes to the trading section, one row each.
        Store.Iou over = iou(me.id, friend.id, 2, System.currentTimeMillis() - DAY - 1000);
        iou(friend.id, me.id, 2, System.currentTimeMillis());
        Store.Iou asked = iou(friend.id, me.id, 1, System.currentTimeMillis() + 30 * DAY);
        Store.Notice request = store.notice(me.id, 2, "借款申请", "李四向您借款100.00元");
        request.borrowId = asked.borrowId;
        Activity centre = noticeCentre();
        // over1 is the section header, which later collapses and reopens the overdue list.
        View over1 = centre.findViewById(R.id.overSection);
        for (int section : new int[]{R.id.overSection, R.id.soonSection, R.id.tradeSection}) {
            TextView count = (TextView) centre.findViewById(section).findViewById(R.id.tvNoticeCount);
            assertEquals("1", count.getText().toString());
        }
        List<String> texts = visibleTexts(centre);
        assertTrue(texts.contains("您向李四借的100.00元已逾期，请按时还款"));
        assertTrue(texts.contains("李四向您借的100.00元今日到期"));

        // The first click hides rvBorrowOver; the second shows it again so its row can be clicked
        // below.
        over1.performClick();
        assertEquals(View.GONE, centre.findViewById(R.id.rvBorrowOver).getVisibility());
        over1.performClick();

        // A request notice marks itself read and opens IOUApplicantActivity with its borrowId. An
        // overdue reminder opens IOUDetailActivity instead.
        loanRow(centre, "借款申请").performClick();
        settle();
        assertTrue(request.read);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(IOUApplicantActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asked.borrowId, intent.getStringExtra("id"));
        loanRow(centre, "还款已逾期").performClick();
        settle();
        intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(IOUDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(over.borrowId, intent.getStringExtra("id"));
        // A new centre reloads the count from the server rather than reading the open screen.
        assertEquals("1", badge(noticeCentre(), "借贷提醒"));
    }

    @Test
    public void acceptingAFriendRequestMakesBothFriends() {
        Store.Notice n = friendRequest();
        MainActivity main = messagesTab();
        // The friends tab is loaded once while still empty, so seeing the friend there later shows
        // it was reloaded after accepting.
        main.showTab(1); // the friends tab, still empty
        settle();
        main.showTab(2);
        settle();
        assertEquals("1", main.messageDot.getText().toString());
        assertTrue(visibleTexts(main).contains("李四"));
        // btnAddFriend accepts the one pending request. It must make both users friends, mark the
        // notice read, and clear the dot and badge.
        main.findViewById(R.id.btnAddFriend).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(me.friends.contains(friend.id) && friend.friends.contains(me.id));
        assertTrue(n.read);
        assertTrue(visibleTexts(main).contains("已添加"));
        assertEquals(View.GONE, main.messageDot.getVisibility());
        assertEquals("", badge(main, "新好友"));
        main.showTab(1);
        settle();
        assertTrue(visibleTexts(main).contains("李四"));
    }

    @Test
    public void failedLoadShowsRetryAndAnEmptyListTheEmptyState() throws Exception {
        // With the server stopped the first load fails: the retry view shows and the empty text
        // does not.
        server.stop();
        Activity centre = noticeCentre();
        assertFalse(visibleTexts(centre).contains("暂无数据"));
        String refresh = centre.getString(R.string.common_loading_refresh);
        View retry = withText(centre.getWindow().getDecorView(), refresh).get(0);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The new server starts with an empty store, so the signed-in user is added back before
        // the app is pointed at it.
        server = new StubServer().start();
        server.store.users.add(me);
        pointAppAt(server);
        // Retry now loads an empty list, which shows the empty text and hides the retry view.
        retry.performClick();
        settle();
        assertTrue(visibleTexts(centre).contains("暂无数据"));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void aNoticeOfAGoneIouToastsTheServersMessage() {
        Store.Notice gone = store.notice(me.id, 2, "借款申请", "李四向您借款100.00元");
        // No IOU has this id, so the server's error message is toasted and no screen is started.
        gone.borrowId = "999";
        Activity centre = noticeCentre();
        loanRow(centre, "借款申请").performClick();
        settle();
        assertEquals("借条不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(centre).getNextStartedActivity());
    }
}
