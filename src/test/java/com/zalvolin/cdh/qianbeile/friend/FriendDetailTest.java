/*
 * Tests a friend's detail screen against the stub server's store: loan marks, overdue days,
 * totals, transfers, deleting a friend, and opening the credit report. friends() creates the pair
 * with a balance and pay password and logs in as a. detail() builds MainActivity first, so the
 * profile is loaded, then opens the friend's detail. transfer() fills in the transfer dialog, and
 * typePayPwd from the base class enters the password on the keypad that follows. The asserts read
 * the store's users, transfers and bills directly, as well as the toasts and the screen texts.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.CreditReportActivity;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendDetailTest extends FriendTestCase {
    private static final long DAY = 24L * 3600 * 1000;

    private Store.User a, b;

    /** a (with 100.00 and pay password 123456) and b are friends; a is logged in. */
    private void friends() {
        a = user("13800000001", "王一");
        a.money = 100;
        // Same stored form as newUser: phone followed by password, encrypted.
        a.payPwd = DesUtil.encrypt(a.phone + "123456");
        b = user("13800000002", "李四");
        befriend(a, b);
        loginAs(a);
    }

    private Store.Iou iou(Store.User lender, Store.User borrower, double money, int status, long backTime) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.outUserId = lender.id;
        iou.inUserId = borrower.id;
        iou.borrowMoney = money;
        // The reward is 5 % of the loan, so 1000 gives 50.0 and 200 gives 10.0, as the asserted
        // totals 利息50.0元 and 利息10.0元 expect.
        iou.rewardMoney = money / 20;
        iou.borrowStatus = status;
        iou.createTime = System.currentTimeMillis() - 30 * DAY;
        iou.backTime = backTime;
        store.ious.add(iou);
        return iou;
    }

    /** Opens the friend's detail as the friends tab does, after the app's start loaded the profile. */
    private FriendDetailActivity detail(Store.User friend) {
        // The built MainActivity is not kept; it only lets the start load the logged-in user's
        // profile before the detail opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("id", friend.id);
        FriendDetailActivity activity = Robolectric.buildActivity(FriendDetailActivity.class, it).setup().get();
        settle();
        return activity;
    }

    /** Opens the transfer dialog, types the amount and taps OK. */
    private void transfer(FriendDetailActivity activity, String money) {
        activity.findViewById(R.id.btnTransferMoney).performClick();
        settle();
        // The transfer dialog is read as the most recent dialog, so nothing else may open between
        // the click and this line.
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.edTransferMoney)).setText(money);
        dlg.findViewById(R.id.btnOK).performClick();
        settle();
    }

    @Test
    public void detailShowsMarksOverdueLoansTransfersAndTheReport() {
        friends();
        // With this status and a bound card, the identity and bank marks are expected to show.
        b.authStatus = 3;
        Store.Card card = new Store.Card();
        card.userId = b.id;
        store.cards.add(card);
        // b lets a see b's report, which makes btnBorrowReport visible; in the delete test b has
        // not, and the button is expected hidden.
        b.reportAuth.add(a.id);
        // The loan fell due three days and one minute ago, and the screen is expected to say 逾期3天.
        iou(a, b, 1000, 2, System.currentTimeMillis() - 3 * DAY - 60000);
        iou(b, a, 200, 4, System.currentTimeMillis() - DAY);
        Store.Transfer t = new Store.Transfer();
        t.fromId = a.id;
        t.toId = b.id;
        t.money = 30;
        store.transfers.add(t);

        FriendDetailActivity activity = detail(b);
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.containsAll(Arrays.asList("李四", "逾期3天", "我借给TA", "TA借给我", "转账记录",
                "借出(元)-李四", "1000.0", "共1笔，借款1000.0元，利息50.0元", "借入(元)-李四", "共1笔，借款200.0元，利息10.0元",
                "转出：30.0元", "转入：0.0元", "转出")));
        assertTrue(activity.findViewById(R.id.tvIdentityAuth).isShown());
        assertTrue(activity.findViewById(R.id.tvBankBind).isShown());

        activity.findViewById(R.id.btnBorrowReport).performClick();
        settle();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(b.id, report.getStringExtra(CreditReportActivity.FRIEND_ID));
    }

    @Test
    public void deletingAFriendAfterConfirmingReloadsTheFriendsTab() {
        friends();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        settle();
        assertTrue(visibleTexts(main).contains("李四"));
        FriendDetailActivity activity = detail(b);
        assertFalse(activity.findViewById(R.id.btnBorrowReport).isShown());

        activity.findViewById(R.id.ivDelFriend).performClick();
        // No settle here: the confirm dialog is read straight after the click.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除好友", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(a.friends.contains(b.id) || b.friends.contains(a.id));
        // The MainActivity built earlier in this test is expected to show the empty friends text
        // after the delete.
        assertTrue(visibleTexts(main).contains("您还没有好友"));
    }

    @Test
    public void transferMovesMoneyAndShowsInBothLogs() {
        friends();
        FriendDetailActivity activity = detail(b);
        transfer(activity, "30");
        typePayPwd("123456");
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // a goes from 100 to 70 and b from 0 to 30, and one bill is stored for each side, so there
        // are two.
        assertEquals(70, a.money, 0.001);
        assertEquals(30, b.money, 0.001);
        assertEquals(2, store.bills.size());
        assertTrue(visibleTexts(activity).containsAll(Arrays.asList("转出：30.0元", "30.0", "转出")));
        // Switching the token and calling detail() builds a fresh MainActivity, so the profile
        // loaded is now b's.
        loginAs(b);
        assertTrue(visibleTexts(detail(a)).contains("转入：30.0元"));
    }

    @Test
    public void transferChecksTheAmountAndTheBalance() {
        friends();
        FriendDetailActivity activity = detail(b);
        transfer(activity, "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        transfer(activity, "0");
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        // 500 is more than a's balance of 100, so RechargeActivity opens instead, and the empty
        // transfer list shows that none of the three attempts was stored.
        transfer(activity, "500");
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.transfers.isEmpty());
    }

    @Test
    public void wrongPayPasswordAnswers103AndAnUnsetOne102() {
        friends();
        FriendDetailActivity activity = detail(b);
        transfer(activity, "30");
        typePayPwd("654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the balance at 100.
        assertEquals(100, a.money, 0.001);

        a.payPwd = null;
        transfer(activity, "30");
        typePayPwd("123456");
        // The message is read from the latest dialog's android.R.id.message view.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("请前去设置支付密码", message.getText().toString());
        assertTrue(store.transfers.isEmpty());
    }
}
