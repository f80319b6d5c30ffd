/*
 * Submits the borrow and supply forms the way a user does and checks the stored IOU, the balance
 * and the notice that a submit leaves behind. fill() enters a complete form, picking the lender
 * through a faked FriendListActivity result. submit() and typePayPwd() then run the payment step,
 * and the test reads store.ious, the users' balances and store.notices afterwards. Other tests
 * submit incomplete or unpayable forms and expect one toast or dialog per missing piece, in a
 * fixed order, with nothing stored and nothing charged.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.FriendListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BorrowFormTest extends IouTestCase {

    /** Fills the form as a user does: 100 (×10 yuan), in 2 days to in 30 days, "12%", "生活周转", agreed. */
    private void fill(Activity form, boolean friend) {
        if (friend) {
            // Tapping the friend field must start FriendListActivity, and its result is then fed
            // back by hand.
            click(form, R.id.tvChooseFriend);
            Intent pick = shadowOf(form).getNextStartedActivity();
            assertEquals(FriendListActivity.class.getName(), pick.getComponent().getClassName());
            // The reply carries the lender's id and the name "李四", which the form must show in
            // place of the prompt.
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", lender.id).putExtra("name", "李四"));
        }
        ((EditText) form.findViewById(R.id.edBorrowMoney)).setText("100");
        // Dates are offsets in days from today: start in 2 days and repay in 30 days, so the start
        // date comes before the repay date.
        pickDate(form, R.id.tvStartDate, 2);
        pickDate(form, R.id.tvRepayDate, 30);
        click(form, R.id.tvRate);
        // Rate item 1 is the option that later shows as "12%".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(form, R.id.tvBorrowUse);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((CheckBox) form.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        settle();
        // a lone decimal point is no amount yet: the total stays as it was
        String total = text(form, R.id.tvTotalMoney);
        ((EditText) form.findViewById(R.id.edBorrowMoney)).setText(".");
        assertEquals(total, text(form, R.id.tvTotalMoney));
        ((EditText) form.findViewById(R.id.edBorrowMoney)).setText("100");
    }

    /** The result page BorrowResultActivity shows after a submit, and its texts hold the chosen start date. */
    private static Activity resultWithStartDate(Activity form) {
        // A successful submit must start BorrowResultActivity, and that activity is then built
        // from the very same intent.
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(BorrowResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page must show the start date chosen in fill(), which is today plus 2 days,
        // formatted as yyyy-MM-dd.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        Activity page = start(BorrowResultActivity.class, result);
        assertTrue(visibleTexts(page).contains("借款日期：" + new SimpleDateFormat("yyyy-MM-dd").format(start.getTime())));
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void askAFriendForALoan() {
        // 20 yuan covers the 5 yuan fee and leaves 15.
        borrower.money = 20;
        signIn(borrower);
        BorrowMoneyActivity form = start(BorrowMoneyActivity.class, new Intent());
        fill(form, true);
        assertEquals("李四", text(form, R.id.tvChooseFriend));
        // The entry of 100 becomes a loan of 1000, and 1000 less the reward of 10 stored on the
        // IOU gives 990.0.
        assertEquals("990.0", text(form, R.id.tvActualMoney));
        assertEquals("12%", text(form, R.id.tvRate));
        submit(form);
        typePayPwd("123456");

        Store.Iou iou = store.ious.get(0);
        assertEquals(1, iou.borrowType);
        assertEquals(1, iou.borrowStatus);
        assertEquals(borrower.id, iou.inUserId);
        assertEquals(lender.id, iou.outUserId);
        assertEquals(1000, iou.borrowMoney, 0);
        assertEquals(10, iou.rewardMoney, 0);
        // 20 - 5 = 15: only the fee leaves the borrower's balance.
        assertEquals(15, borrower.money, 0);
        Store.Notice notice = store.notices.get(0);
        // The lender gets a kind 2 notice that points at the new IOU.
        assertEquals(lender.id, notice.userId);
        assertEquals(2, notice.kind);
        assertEquals(iou.borrowId, notice.borrowId);

        // The form closes itself after a successful submit.
        assertTrue(form.isFinishing());
        Activity page = resultWithStartDate(form);
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("提交成功", "借款申请", "1000.0", page.getString(R.string.reward_money, "10.0"))));
    }

    @Test
    public void supplementaryIouRecordsALoanMadeOffline() {
        borrower.money = 20;
        signIn(borrower);
        // userType 1 opens the supply form from the borrower's side, the same extra that the home
        // screen sends.
        IOUSupplyActivity form = start(IOUSupplyActivity.class, new Intent().putExtra("userType", 1));
        fill(form, true);
        submit(form);
        typePayPwd("123456");

        Store.Iou iou = store.ious.get(0);
        // A supplementary IOU is stored with borrowType 2, unlike the type 1 of a request.
        assertEquals(2, iou.borrowType);
        assertEquals(borrower.id, iou.inUserId);
        assertEquals(borrower.id, iou.creatorId);
        assertEquals(15, borrower.money, 0);
        // The lender's balance stays at 0, so no money moves for a loan made offline; only the
        // borrower's fee is taken.
        assertEquals(0, lender.money, 0);
        assertEquals(lender.id, store.notices.get(0).userId);
        resultWithStartDate(form);
    }

    @Test
    public void theFormIsCheckedInOrder() {
        signIn(borrower);
        BorrowMoneyActivity form = start(BorrowMoneyActivity.class, new Intent());
        // Each press fixes exactly one gap, so each toast proves which check comes next:
        // agreement, amount, start date, repay date, date order, rate, then friend.
        click(form, R.id.btnSubmit);
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        click(form, R.id.btnSubmit);
        assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edBorrowMoney)).setText("100");
        click(form, R.id.btnSubmit);
        assertEquals("请选择借款日期", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.tvStartDate, 3);
        click(form, R.id.btnSubmit);
        assertEquals("请选择还款日期", ShadowToast.getTextOfLatestToast());
        // A repay date 1 day out against a start date 3 days out trips the date-order check.
        pickDate(form, R.id.tvRepayDate, 1);
        click(form, R.id.btnSubmit);
        assertEquals("借款日期不能大于还款日期", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.tvRepayDate, 30);
        click(form, R.id.btnSubmit);
        assertEquals("请选择利率", ShadowToast.getTextOfLatestToast());

        // fill(false) completes everything except the friend; the reset clears old toasts so that
        // the last assertion reads a toast from this press only.
        fill(form, false);
        ShadowToast.reset();
        click(form, R.id.btnSubmit);
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeeNeedsFiveYuanAPayPasswordAndVerifiedParties() {
        // 3 yuan is under the 5 yuan fee, so the submit stops at a top-up alert.
        borrower.money = 3;
        signIn(borrower);
        BorrowMoneyActivity form = start(BorrowMoneyActivity.class, new Intent());
        fill(form, true);
        submit(form);
        assertEquals("余额不足5元，请充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        borrower.money = 20;
        submit(form);
        // A wrong pay password is refused after the balance is high enough.
        typePayPwd("654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        // an IOU names both parties by real name and ID number
        borrower.authStatus = 1;
        // authStatus 1 counts as unverified and blocks the borrower's own submit.
        submit(form);
        typePayPwd("123456");
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        // authStatus 3 passes the borrower's check, so the next failure must come from the
        // lender's status of 1.
        borrower.authStatus = 3;
        lender.authStatus = 1;
        submit(form);
        typePayPwd("123456");
        assertEquals("对方未完成实名认证", ShadowToast.getTextOfLatestToast());

        // Without a pay password, the dialog sends the user off to set one up.
        borrower.payPwd = null;
        submit(form);
        typePayPwd("123456");
        AlertDialog unset = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请前去设置支付密码", ((TextView) unset.findViewById(android.R.id.message)).getText().toString());
        // None of the failed attempts stored an IOU or took the fee: the balance is still the 20
        // set earlier.
        assertTrue(store.ious.isEmpty());
        assertEquals(20, borrower.money, 0);
    }
}
