package com.zalvolin.cdh.qianbeile.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.yintong.pay.utils.MobileSecurePayer;
import com.zalvolin.cdh.qianbeile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends WalletTestCase {

    private Activity open() {
        Activity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvData);
        // The grid fills asynchronously, so await retries until all six cells are bound; the tests
        // click child 0 and rely on this.
        await(() -> assertEquals(6, grid.getChildCount()));
        return activity;
    }

    private static void recharge(Activity activity, String expectedToast) {
        // Clearing old toasts stops a toast from an earlier attempt from matching the check below.
        ShadowToast.reset();
        activity.findViewById(R.id.btnRecharge).performClick();
        // String.valueOf turns a missing toast into "null", so the check fails and await retries;
        // the prefix match lets the toast carry more text after expectedToast.
        await(() -> assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(expectedToast)));
    }

    /** Opens the pay-type dialog, checks its items and picks one. */
    private static void pickPayType(Activity activity, int which, String... items) {
        activity.findViewById(R.id.llPickPayType).performClick();
        await(() -> assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择付款方式", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList(items), Arrays.asList(shadowOf(dialog).getItems()));
        // The index counts from the first item in items; settle lets the pick take effect before
        // the caller checks the screen.
        shadowOf(dialog).clickOnItem(which);
        settle();
    }

    @Test
    public void alipayRechargeCreditsTheBalanceOnlyWhenPaid() {
        Store.User u = newUser("13800000001", "abc123");
        loginAs(u);
        Activity activity = open();
        assertTrue(visibleTexts(activity).containsAll(Arrays.asList("100.0元", "5000.0元", "支付宝")));
        ((RecyclerView) activity.findViewById(R.id.rvData)).getChildAt(0).performClick();
        // Clicking the first cell copies its amount into the custom-amount field, which is what
        // recharge sends.
        assertEquals("100.0", ((EditText) activity.findViewById(R.id.edCustomMoney)).getText().toString());

        // PayTask is not marked paid yet, so the stub answers 6001: no credit and no bill.
        recharge(activity, "充值不成功");
        assertEquals(0, u.money, 0);
        assertTrue(store.bills.isEmpty());

        // The mark covers only the next payment; the stub posts to the order's notify_url before
        // it answers 9000.
        PayTask.setPaid(true);
        recharge(activity, "充值成功");
        assertTrue(activity.isFinishing());
        // The balance goes from 0 to 100 and exactly one bill of type 1 is written.
        assertEquals(100, u.money, 0);
        assertEquals(1, store.bills.size());
        assertEquals("充值", store.bills.get(0).billNote);
        assertEquals(1, store.bills.get(0).billBusinessType);
    }

    @Test
    public void bankCardRechargeThroughLianLian() {
        Store.User u = newUser("13800000001", "abc123");
        card(u, "6228481111222233334");
        loginAs(u);
        Activity activity = open();
        // With one bound card the list has three items, the card first, showing its bank, type and
        // the last four digits 3334; index 0 picks it.
        pickPayType(activity, 0, "农业银行储蓄卡(3334)", "支付宝", "添加绑定银行卡 >>");
        assertTrue(visibleTexts(activity).contains("农业银行"));
        ((EditText) activity.findViewById(R.id.edCustomMoney)).setText("50");

        // MobileSecurePayer is not marked paid, so the attempt fails and the balance stays 0.
        recharge(activity, "支付失败：未支付");
        assertEquals(0, u.money, 0);

        MobileSecurePayer.setPaid(true);
        recharge(activity, "充值成功");
        assertEquals(50, u.money, 0);
        assertEquals("充值", store.bills.get(0).billNote);
    }

    @Test
    public void amountIsCheckedAndAddCardOpensTheCardCheck() {
        loginAs(newUser("13800000001", "abc123"));
        Activity activity = open();
        activity.findViewById(R.id.btnRecharge).performClick();
        // These checks need no await: the toast is shown during the click itself.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) activity.findViewById(R.id.edCustomMoney)).setText("0");
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) activity.findViewById(R.id.edCustomMoney)).setText(".");
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        settle();

        // With no card bound the list holds only two items, so index 1 is the add-card entry,
        // which opens InputBankNoActivity.
        pickPayType(activity, 1, "支付宝", "添加绑定银行卡 >>");
        assertEquals(InputBankNoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
