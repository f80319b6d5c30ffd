/*
 * Drives the borrower's and lender's screens for an open IOU through full and partial repayment, a
 * paid due-date extension, an offline repayment and the lender's refusals. Each test then checks
 * balances, IOU status and notices in the shared store. Each test makes its own two users and IOU
 * with the base-class helpers, signs one party in, opens IOUDetailActivity and answers the dialogs
 * in the order the app raises them. settle() runs after each click that sends a request, so the
 * store holds the result before any assertion reads it.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.qianbeile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IouRepayTest extends IouCenterTestCase {

    /** The borrower's "还款" button and the way chosen in the list dialog (0 full, 1 part). */
    private Activity repay(Store.User in, Store.Iou iou, int way) {
        // Signs in first because the detail screen picks its buttons for the signed-in side. After
        // btnIOU3 the way list is the latest alert dialog; clickOnItem picks the way, and settle
        // lets the next dialog appear.
        signIn(in);
        Activity detail = open(IOUDetailActivity.class, iou.borrowId);
        click(detail, R.id.btnIOU3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
        settle();
        return detail;
    }

    @Test
    public void fullRepaymentPaysTheLenderAndClosesTheIou() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        signIn(in);
        // The centre is built before repaying and kept open, so the final header check shows it
        // updates in place rather than on a fresh launch.
        IOUCenterActivity centre = Robolectric.buildActivity(IOUCenterActivity.class, new Intent().putExtra("page", 2)).setup().get();
        settle();
        // Nothing has been repaid yet, so the type 3 header starts at 0.0.
        assertEquals("0.0", headerTotal(centre, 3));
        Activity detail = repay(in, iou, 0);
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("立即还款", ((TextView) window.findViewById(R.id.btnOK)).getText().toString());
        window.findViewById(R.id.btnOK).performClick();
        // The balances show a transfer of 303: the borrower goes 500 − 303 = 197 and the lender
        // 1000 + 303 = 1303, the same 303 the result page reports.
        typePayPwd("123456");
        assertEquals(4, iou.borrowStatus);
        assertEquals(197, in.money, 0.001);
        assertEquals(1303, out.money, 0.001);
        // The detail screen finishes itself and hands over to BorrowResultActivity; its intent is
        // replayed into a real activity to read the text.
        assertTrue(detail.isFinishing());
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(BorrowResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(visibleTexts(Robolectric.buildActivity(BorrowResultActivity.class, result).setup().get()).contains("成功还款303.0元"));
        // The open centre's 已还清 header counts the repaid IOU.
        assertEquals("303.0", headerTotal(centre, 3));
    }

    /** The header total of the centre's tab that lists this type. */
    private static String headerTotal(IOUCenterActivity centre, int type) {
        // Looks for the fragment whose arguments carry this type and reads its total. It returns
        // null when none matches, which then fails the caller's equality check.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return ((TextView) f.getView().findViewById(R.id.tvTotalOutMoney)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void partRepaymentLowersWhatIsOwed() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        Activity detail = repay(in, iou, 1);
        Dialog window = ShadowDialog.getLatestDialog();
        ((EditText) window.findViewById(R.id.edTransferMoney)).setText("100");
        // Paying 100 of the 300 owed keeps status 2 and moves 100 between the balances (500 → 400,
        // 1000 → 1100). The detail shows 200.0 still owed, with the reward unchanged at 3.0.
        window.findViewById(R.id.btnOK).performClick();
        typePayPwd("123456");
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, iou.borrowStatus);
        assertEquals(400, in.money, 0.001);
        assertEquals(1100, out.money, 0.001);
        assertTrue(visibleTexts(detail).contains("借款金额：200.0元　赏金：3.0元"));
    }

    @Test
    public void wrongOrUnsetPayPasswordPaysNothing() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        // The first attempt types a wrong password, so it stops at a toast and pays nothing.
        repay(in, iou, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        typePayPwd("654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // With payPwd cleared, the correct digits get the prompt to set a pay password instead of
        // a check.
        in.payPwd = null;
        repay(in, iou, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        typePayPwd("123456");
        assertEquals("请前去设置支付密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Status 2 and the untouched 500 prove neither attempt reached a transfer.
        assertEquals(2, iou.borrowStatus);
        assertEquals(500, in.money, 0.001);
    }

    @Test
    public void agreedDelayMovesTheDueDateAndAddsAFlow() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        // Cuts the due date back to local midnight, as a stored due date looks. date is then moved
        // ten days on and holds the requested new due date.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(iou.backTime);
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        iou.backTime = date.getTimeInMillis(); // a due date as borrow/add stores it
        date.add(Calendar.DATE, 10);
        signIn(in);
        Activity detail = open(IOUDetailActivity.class, iou.borrowId);
        // btnIOU2 opens the delay form. Its date row opens a DatePickerDialog, which must be
        // confirmed with its own positive button before the form's OK.
        click(detail, R.id.btnIOU2);
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.rlChooseDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        window.findViewById(R.id.btnOK).performClick();
        // A confirmation and the pay password come before the request. 5 is taken from the
        // borrower at once (500 → 495), and a 延期申请 notice is stored.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        typePayPwd("123456");
        assertEquals("提交成功，请等待放款人确认", ShadowToast.getTextOfLatestToast());
        assertEquals(495, in.money, 0.001);
        assertEquals("延期申请", store.notices.get(store.notices.size() - 1).title);

        // When the lender opens the detail, a pending application raises a dialog by itself, so
        // the positive button is pressed without clicking the screen.
        signIn(out);
        detail = open(IOUDetailActivity.class, iou.borrowId);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        typePayPwd("123456");
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // The due date must now fall on the requested day of the year, and msgType goes back to 0
        // once the lender has answered.
        assertEquals(date.get(Calendar.DAY_OF_YEAR), dayOfYear(iou.backTime));
        assertEquals(0, iou.msgType);
        // The 4.08 reward checked below is the original 3.0 plus 300 × 0.12 × 11 / 365 ≈ 1.08.
        assertTrue(visibleTexts(detail).contains("申请延期"));
        // 11 days as the app counts them (its dialog: 共11天), at 12% a year on 300
        assertTrue(visibleTexts(detail).contains("借款金额：300.0元　赏金：4.08元"));
    }

    /**
     * Turns a millisecond time into its day of the year in the default time zone; the year is not
     * compared.
     */
    private static int dayOfYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void offlineRepaymentAgreedRemindedAndConfirmed() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        signIn(in);
        Activity detail = open(IOUDetailActivity.class, iou.borrowId);
        // btnIOU1 applies for offline repayment. After the password, msgType 1 marks the IOU as
        // waiting on the lender.
        click(detail, R.id.btnIOU1);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        typePayPwd("123456");
        assertEquals("提交成功，请等待放款人确认", ShadowToast.getTextOfLatestToast());
        assertEquals(1, iou.msgType);

        signIn(out);
        open(IOUDetailActivity.class, iou.borrowId);
        // The lender's positive answer sets status 3 without moving any money.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, iou.borrowStatus);

        signIn(in);
        // The borrower's btnIOU3 now sends a reminder, stored as a kind 2 notice addressed to the
        // lender.
        click(open(IOUDetailActivity.class, iou.borrowId), R.id.btnIOU3);
        assertEquals("已提醒放款人", ShadowToast.getTextOfLatestToast());
        Store.Notice warn = store.notices.get(store.notices.size() - 1);
        assertEquals(out.id, warn.userId);
        assertEquals(2, warn.kind);

        signIn(out);
        // The lender's btnIOU3 confirms receipt after the password. Status 4 with the borrower
        // still at 500 shows the money changed hands outside the app.
        click(open(IOUDetailActivity.class, iou.borrowId), R.id.btnIOU3);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        typePayPwd("123456");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, iou.borrowStatus);
        assertEquals(500, in.money, 0.001);
    }

    @Test
    public void lenderRefusesAnOfflineApplicationDeniesAReceiptAndRemindsWhenOverdue() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        // Three IOUs for three cases: asked gets a pending offline request below, paid already has
        // status 3, and late differs from asked only in its last argument.
        Store.Iou asked = iou(in, out, 2, 20), paid = iou(in, out, 3, 20), late = iou(in, out, 2, -2);
        // Setting msgType 1 and a notice id by hand puts asked in the state an offline application
        // leaves.
        asked.msgType = 1;
        asked.msgId = store.notice(out.id, 2, "线下还款申请", "").msgId;
        signIn(out);
        open(IOUDetailActivity.class, asked.borrowId);
        // The negative button refuses: msgType returns to 0 and the status stays 2.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, asked.msgType);
        assertEquals(2, asked.borrowStatus);

        // On an IOU with status 3, btnIOU2 and the positive answer deny the receipt and send
        // status back to 2.
        click(open(IOUDetailActivity.class, paid.borrowId), R.id.btnIOU2);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, paid.borrowStatus);

        // On the overdue IOU, btnIOU3 reminds the borrower, and the newest notice is addressed to
        // them.
        click(open(IOUDetailActivity.class, late.borrowId), R.id.btnIOU3);
        assertEquals("已提醒还款人", ShadowToast.getTextOfLatestToast());
        assertEquals(in.id, store.notices.get(store.notices.size() - 1).userId);
    }
}
