/*
 * Covers the lender's and requester's side of a loan request on IOUApplicantActivity: listing and
 * refusing, paging the request list, agreeing and paying, agreeing to a supplementary IOU, and
 * republishing or deleting an invalid one. The base helper puts IOUs straight into the store, one
 * party signs in, and each screen is started through start() so its loads finish first. Dialogs
 * are answered through the latest one shown, and the store's objects are read afterwards to see
 * what was recorded.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.xrecyclerview.XRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LenderDecisionTest extends IouTestCase {

    private IOUApplicantActivity open(Store.Iou iou) {
        return start(IOUApplicantActivity.class, new Intent().putExtra("id", iou.borrowId));
    }

    /** Answers the "确认…？" dialog with its positive button. */
    private static void confirm(String title) {
        // Checking the title first makes sure the positive button answers the expected question
        // and not some other dialog still open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void lenderListsRequestsAndRefusesOne() {
        Store.Iou iou = iou(1, 1, borrower);
        signIn(lender);
        FriendOutListActivity list = start(FriendOutListActivity.class, new Intent());
        assertTrue(visibleTexts(list).contains("张三"));
        // Clicking the row only starts an intent; the applicant screen is then built from that
        // intent.
        list.findViewById(R.id.ll_friend_out).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(IOUApplicantActivity.class.getName(), intent.getComponent().getClassName());

        IOUApplicantActivity applicant = start(IOUApplicantActivity.class, intent);
        assertTrue(visibleTexts(applicant).containsAll(Arrays.asList("张三", "拒绝", "同意借款")));
        click(applicant, R.id.btnIOU1);
        confirm("确认拒绝？");
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // Status 5 marks the request refused, and the applicant screen closes itself.
        assertEquals(5, iou.borrowStatus);
        assertTrue(applicant.isFinishing());
        // event 11 reloaded the list, which is now empty
        assertTrue(visibleTexts(list).contains(list.getString(R.string.common_loading_empty)));
    }

    @Test
    public void aRefreshedListPagesAgainAfterAShortPage() {
        // The list first loads a single request, a page shorter than 10.
        iou(1, 1, borrower);
        signIn(lender);
        FriendOutListActivity list = start(FriendOutListActivity.class, new Intent());
        // Eleven more make 12 in the store, which needs two pages after the refresh.
        for (int i = 0; i < 11; i++) {
            iou(1, 1, borrower);
        }
        EventBus.getDefault().post(new MessageEvent(11, 0, null));
        settle();
        XRecyclerView rows = (XRecyclerView) list.findViewById(R.id.recycler_view);
        assertEquals(10 + 1, rows.getAdapter().getItemCount()); // rows and the load-more footer
        // Scrolling to the last row and reporting an idle scroll asks for more, and the second
        // page adds the other 2 rows (12 + footer). This only happens if the refresh cleared the
        // end-of-list state left by the short first page.
        rows.scrollToPosition(10);
        settle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12 + 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheDetailBeforeItLoadsShowsNothing() {
        Store.Iou iou = iou(1, 2, borrower);
        signIn(lender);
        synchronized (store) { // the stand-in answers once the screen is gone
            Robolectric.buildActivity(IOUDetailActivity.class, new Intent().putExtra("id", iou.borrowId)).setup().pause().stop().destroy();
        }
        // settle lets the held answer arrive only after the activity is destroyed; it must show no
        // toast.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lenderAgreesAndPaysTheBorrowerLessTheFee() {
        // These balances keep every result exact in cents: the lender pays 480, and the borrower
        // gets 480 less a 4.8 fee.
        lender.money = 2000;
        borrower.money = 4.9;
        Store.Iou iou = iou(1, 1, borrower);
        iou.borrowMoney = 480;
        signIn(lender);
        IOUApplicantActivity applicant = open(iou);
        click(applicant, R.id.btnIOU2);
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("立即借款", ((TextView) window.findViewById(R.id.btnOK)).getText().toString());

        window.findViewById(R.id.btnOK).performClick();
        // A wrong password leaves status 1 and the lender's 2000 untouched, and the same dialog
        // can be used again.
        typePayPwd("000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, iou.borrowStatus);
        assertEquals(2000, lender.money, 0);

        window.findViewById(R.id.btnOK).performClick();
        typePayPwd("123456");
        assertEquals(2, iou.borrowStatus);
        // 2000 − 480 = 1520. The borrower's share is 480 − 4.8 = 475.2, where 4.8 is 1% of 480,
        // the fee the detail screen shows.
        assertEquals(1520, lender.money, 0);
        assertEquals(480.1, borrower.money, 0); // 4.9 + 475.2, in cents
        assertEquals(1, iou.flows.get(0).flowType);
        Intent result = shadowOf(applicant).getNextStartedActivity();
        assertEquals(BorrowResultActivity.class.getName(), result.getComponent().getClassName());
        Activity page = start(BorrowResultActivity.class, result);
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("支付成功", "借出(元)-张三",
                page.getString(R.string.repay_day_count, 30))));
        Activity detail = start(IOUDetailActivity.class, new Intent().putExtra("id", iou.borrowId));
        assertTrue(visibleTexts(detail).contains("借入480.0元，手续费4.8元"));
    }

    @Test
    public void otherPartyAgreesToASupplementaryIou() {
        Store.Iou iou = iou(2, 1, borrower);
        signIn(lender);
        IOUApplicantActivity applicant = open(iou);
        // For a supplementary IOU, the agree button reads 同意 and goes straight to the password,
        // with no payment dialog.
        assertEquals("同意", text(applicant, R.id.btnIOU2));
        click(applicant, R.id.btnIOU2);
        typePayPwd("123456");
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertEquals(2, iou.borrowStatus);
        // Agreeing pays nothing: the two balances still add up to 0.
        assertEquals(0, lender.money + borrower.money, 0);
    }

    @Test
    public void requesterRepublishesOrDeletesAnInvalidRequest() {
        Store.Iou iou = iou(1, 5, borrower);
        signIn(borrower);
        IOUApplicantActivity applicant = open(iou);
        // An invalid request offers its creator delete and republish.
        assertTrue(visibleTexts(applicant).containsAll(Arrays.asList("删除", "重新发布")));
        click(applicant, R.id.btnIOU2);
        // Republish starts BorrowMoneyActivity, which is built from that intent and checked for
        // the prefilled friend and purpose.
        Intent intent = shadowOf(applicant).getNextStartedActivity();
        assertEquals(BorrowMoneyActivity.class.getName(), intent.getComponent().getClassName());
        BorrowMoneyActivity form = start(BorrowMoneyActivity.class, intent);
        assertEquals("100", text(form, R.id.edBorrowMoney));
        assertEquals("李四", text(form, R.id.tvChooseFriend));
        assertEquals("生活周转", text(form, R.id.tvBorrowUse));

        // Deleting hides the IOU from the borrower through hiddenFor rather than removing it from
        // the store.
        click(applicant, R.id.btnIOU1);
        confirm("确认删除？");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(iou.hiddenFor.contains(borrower.id));
    }

    @Test
    public void lenderRepublishesASupplementaryIouThroughTheAlert() {
        // Gives the lender a balance for the 5-yuan fee that submit agrees to.
        lender.money = 20;
        Store.Iou old = iou(2, 5, lender);
        signIn(lender);
        IOUApplicantActivity applicant = open(old);
        click(applicant, R.id.btnIOU2);
        IOUSupplyActivity form = start(IOUSupplyActivity.class, shadowOf(applicant).getNextStartedActivity());
        // Sets the start date to today and picks the second rate in the list. The protocol box
        // must be ticked before submit.
        pickDate(form, R.id.tvStartDate, 0);
        click(form, R.id.tvRate);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((CheckBox) form.findViewById(R.id.cbAgreeProtocol)).setChecked(true);
        submit(form);
        typePayPwd("123456");
        // After the password a warning dialog appears, and the republish goes through only when
        // its 坚持补借条 button, found by text, is pressed.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "坚持补借条").performClick();
        settle();

        // The new IOU is at index 1 because the old one is the store's only earlier entry. It
        // keeps the old parties, direction and amount.
        Store.Iou iou = store.ious.get(1);
        assertEquals(2, iou.borrowType);
        assertEquals(lender.id, iou.creatorId);
        assertEquals(lender.id, iou.outUserId);
        assertEquals(borrower.id, iou.inUserId);
        assertEquals(1000, iou.borrowMoney, 0);
    }

    private static View button(View root, String label) {
        // Collects every view under root whose text contains label and returns the first; with no
        // match, get(0) throws and fails the test.
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
