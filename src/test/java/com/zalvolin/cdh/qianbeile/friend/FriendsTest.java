/*
 * Tests the friends tab, adding friends from the address book and by phone search, accepting
 * requests, and picking a friend for a loan, all against the stub server's store. Book is a
 * ContentProvider that answers every query with the rows set in its static field, and it is
 * registered under the contacts authority to act as the phone's address book. list() reaches into
 * SortIndexListView for its ListView, so items can be clicked directly. Each test creates its
 * users, builds the activities with Robolectric, settles, and checks texts, started intents and
 * notices.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.mine.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends FriendTestCase {

    /** The phone's address book: name, number rows for Phone.CONTENT_URI. */
    public static class Book extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test passes rows in
         * through this field before registering it.
         */
        static String[][] rows = {};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the query asks for, and each row must have the
            // same number of values as the projection has columns, or addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : rows) {
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private MainActivity friendsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        settle();
        return main;
    }

    /** The ListView inside a SortIndexListView. */
    private static ListView list(View root, int id) {
        // Child 0 is the ListView, because SortIndexListView's constructor adds it before the
        // letter bar and the overlay.
        return (ListView) ((ViewGroup) root.findViewById(id)).getChildAt(0);
    }

    @Test
    public void friendsTabShowsTheEmptyViewThenTheSortedListAndOpensADetail() {
        Store.User a = user("13800000001", "王一");
        loginAs(a);
        MainActivity main = friendsTab();
        assertTrue(visibleTexts(main).contains("您还没有好友"));
        main.findViewById(R.id.btnAddFriend).performClick();
        assertEquals(AddFriendTabActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.User zhang = user("13800000002", "张三");
        Store.User li = user("13800000003", "李四");
        befriend(a, zhang);
        befriend(a, li);
        // The asserts below expect the tab to have reloaded after this post.
        EventBus.getDefault().post(new MessageEvent(11, 0, null));
        settle();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.contains("张三"));
        // 李四 comes before 张三 because SortItemBean gives them L and Z, and visibleTexts keeps the
        // order of the view tree.
        assertTrue(texts.indexOf("李四") < texts.indexOf("张三"));
        assertTrue(texts.contains("138****0003"));
        assertTrue(!texts.contains("您还没有好友"));

        ListView lv = list(main.getWindow().getDecorView(), R.id.lvContacts);
        // Sorted, the list is 李四 then 张三, so position 1 opens 张三.
        lv.performItemClick(null, 1, 0);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(zhang.id, it.getStringExtra("id"));
    }

    @Test
    public void addressBookIsMatchedIntoTabsForAddingAndInviting() {
        Store.User a = user("13800000001", "王一");
        Store.User b = user("13800000002", "李四");
        loginAs(a);
        // The numbers carry spaces, a +86 prefix and dashes. 小李's number matches b, who is
        // expected under 已注册 as 李四, and 老王 matches no one; the SMS below is expected to go to the
        // bare 13900000009.
        Book.rows = new String[][]{{"小李", "138 0000 0002"}, {"老王", "+86 139-0000-0009"}};
        Robolectric.setupContentProvider(Book.class, ContactsContract.AUTHORITY);
        // Without this grant the contacts read would be denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rlMatchContact).performClick();
        settle();
        Activity match = Robolectric.buildActivity(MatchContactActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        match.findViewById(R.id.btnMatchContact).performClick();
        Intent next = shadowOf(match).getNextStartedActivity();
        ActivityController<AddFriendTabActivity> controller = Robolectric.buildActivity(AddFriendTabActivity.class, next).setup();
        settle();
        controller.recreate(); // e.g. turned sideways: the system puts the two lists back
        settle();
        AddFriendTabActivity tabs = controller.get();
        List<String> texts = visibleTexts(tabs);
        assertTrue(texts.containsAll(Arrays.asList("已注册", "未注册", "李四", "老王", "短信邀请")));

        // Page 0 is the registered list and page 1 the unregistered one; pressing their add
        // buttons sends a friend request and an SMS invite, respectively.
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        pages.get(0).getView().findViewById(R.id.btnContactAdd).performClick();
        settle();
        assertEquals("添加好友申请成功，等待对方通过", ShadowToast.getTextOfLatestToast());
        Store.Notice n = store.notices.get(0);
        assertEquals(b.id, n.userId);
        assertEquals(3, n.kind);
        assertEquals(a.id, n.fromUserId);

        pages.get(1).getView().findViewById(R.id.btnContactAdd).performClick();
        settle();
        Intent sms = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000009", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("王一邀请你"));
    }

    @Test
    public void searchByPhoneFindsAUserOrOffersAnInvite() {
        Store.User a = user("13800000001", "王一");
        user("13800000002", "李四");
        loginAs(a);
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class).setup().get();
        EditText phone = (EditText) search.findViewById(R.id.edSearchPhone);
        // Setting the text is enough to trigger the search; settle waits for its answer.
        phone.setText("13800000002");
        settle();
        assertTrue(visibleTexts(search).containsAll(Arrays.asList("李四", "添加")));

        phone.setText("13900000009");
        settle();
        assertTrue(visibleTexts(search).contains("该用户尚未注册"));
        search.findViewById(R.id.btnSendInvite).performClick();
        settle();
        Intent sms = shadowOf(search).getNextStartedActivity();
        assertEquals("smsto:13900000009", sms.getDataString());
    }

    @Test
    public void acceptedRequestShowsInBothFriendLists() {
        Store.User a = user("13800000001", "王一");
        Store.User b = user("13800000002", "李四");
        // what msg/friend/add does once b accepts a's request
        befriend(a, b);
        loginAs(a);
        assertTrue(visibleTexts(friendsTab()).contains("李四"));
        loginAs(b);
        // friendsTab() builds a new MainActivity, so the list loads under b's token.
        assertTrue(visibleTexts(friendsTab()).contains("王一"));
    }

    @Test
    public void friendPickerReturnsIdAndNameToTheLoanRequest() {
        Store.User a = user("13800000001", "王一");
        Store.User b = user("13800000002", "李四");
        befriend(a, b);
        loginAs(a);
        BorrowMoneyActivity borrow = Robolectric.buildActivity(BorrowMoneyActivity.class).setup().get();
        settle();
        borrow.findViewById(R.id.tvChooseFriend).performClick();
        // Unlike getNextStartedActivity, this takes the intent started for a result, together with
        // its request code.
        ShadowActivity.IntentForResult pick = shadowOf(borrow).getNextStartedActivityForResult();
        assertEquals(FriendListActivity.class.getName(), pick.intent.getComponent().getClassName());

        FriendListActivity picker = Robolectric.buildActivity(FriendListActivity.class, pick.intent).setup().get();
        settle();
        // b is the only friend, so position 0 is b.
        list(picker.getWindow().getDecorView(), R.id.lvFriend).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        ShadowActivity sp = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, sp.getResultCode());
        assertEquals(b.id, sp.getResultIntent().getStringExtra("id"));

        // The picker and the loan screen were built separately, so its result is handed back to
        // the loan screen by hand.
        shadowOf(borrow).receiveResult(pick.intent, sp.getResultCode(), sp.getResultIntent());
        assertTrue(visibleTexts(borrow).contains("李四"));
    }
}
