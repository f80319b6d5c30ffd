/*
 * Exercises WithdrawActivity for a verified user with a balance, a pay password and one bound
 * card. The card is chosen through MyBankActivity's pick mode, with the result handed back by
 * hand. The amount is entered and the password typed on PayPwdWindow's keypad. The tests then
 * check the fee, the frozen balance, the bill and the log screen, or else each validation toast,
 * with the balance left untouched.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.dialog.PayPwdWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends WalletTestCase {

    private Store.User userWithCard(double money, String payPwd) {
        Store.User u = user(true);
        u.money = money;
        // The Store holds the pay password as DesUtil.encrypt of the phone followed by the
        // password; null stands for a user who has not set one.
        u.payPwd = payPwd == null ? null : DesUtil.encrypt(u.phone + payPwd);
        card(u, "6228481111222233334");
        return u;
    }

    private Activity open() {
        Activity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The fee-rate text shows that the screen's data has arrived; its 2.0% gives the fee of
        // 3.0 on 150 checked later.
        await(() -> assertEquals("手续费率：2.0%", ((TextView) activity.findViewById(R.id.tvFeeRate)).getText().toString()));
        return activity;
    }

    /** Picks the card in MyBankActivity's pick mode and hands the result back, as the system does. */
    private static void pickCard(Activity withdraw) {
        withdraw.findViewById(R.id.llPickBank).performClick();
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        // The click must start MyBankActivity for a result, with pick set to true.
        assertTrue(pick.intent.getBooleanExtra("pick", false));
        // Building it from the same intent runs it in pick mode, so clicking a row sets a result
        // instead of opening details.
        Activity banks = Robolectric.buildActivity(MyBankActivity.class, pick.intent).setup().get();
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.rvData);
        await(() -> assertEquals(1, list.getChildCount()));
        list.getChildAt(0).performClick();
        // The two activities are built separately, so the result is handed to withdraw with
        // receiveResult, using the code and intent that banks set.
        shadowOf(withdraw).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    private static void withdraw(Activity activity, String money, String pwd) {
        ((EditText) activity.findViewById(R.id.edCustomMoney)).setText(money);
        activity.findViewById(R.id.btnWithdraw).performClick();
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PayPwdWindow && d.isShowing()) {
                for (char c : pwd.toCharArray()) {
                    // Each digit maps to a key by c - '0', so pwd must hold digits only; any other
                    // character would index outside the array.
                    d.findViewById(new int[]{R.id.tvKeyNum0, R.id.tvKeyNum1, R.id.tvKeyNum2, R.id.tvKeyNum3, R.id.tvKeyNum4,
                            R.id.tvKeyNum5, R.id.tvKeyNum6, R.id.tvKeyNum7, R.id.tvKeyNum8, R.id.tvKeyNum9}[c - '0']).performClick();
                }
                // Returns as soon as the digits are typed; the callers await the reply.
                return;
            }
        }
        throw new AssertionError("no PayPwdWindow");
    }

    @Test
    public void withdrawalFreezesTheMoneyAndShowsInTheLog() {
        Store.User u = userWithCard(500, "123456");
        Store.Withdrawal paid = new Store.Withdrawal();
        paid.userId = u.id;
        paid.money = 80;
        // An earlier withdrawal with status 2, which the log must list as paid (已到账) next to the
        // new one.
        paid.status = 2;
        store.withdrawals.add(paid);
        Activity activity = open();
        // 500.0 is the balance and 0.0 the amount frozen so far.
        assertTrue(visibleTexts(activity).containsAll(Arrays.asList("500.0", "0.0")));
        pickCard(activity);
        assertTrue(visibleTexts(activity).containsAll(Arrays.asList("农业银行", "6228481111222233334")));

        withdraw(activity, "150", "123456");
        // 2.0% of 150 is 3.0, so 147.0 arrives.
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.tvChargeFee)).getText().toString());
        assertEquals("实际到账：147.0元", ((TextView) activity.findViewById(R.id.tvActualMoney)).getText().toString());
        await(() -> assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast()));
        Intent log = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawLogActivity.class.getName(), log.getComponent().getClassName());
        // 500 - 150 = 350 remains, and the withdrawal writes a bill.
        assertEquals(350, u.money, 0);
        assertEquals("提现", store.bills.get(0).billNote);

        Activity logScreen = Robolectric.buildActivity(WithdrawLogActivity.class, log).setup().get();
        await(() -> assertTrue(visibleTexts(logScreen).containsAll(Arrays.asList("审核中", "150.0", "已到账", "80.0"))));
        Activity again = open();
        // On reopening, the screen shows the balance of 350.0 and 150.0 frozen.
        assertTrue(visibleTexts(again).containsAll(Arrays.asList("350.0", "150.0")));
    }

    @Test
    public void cardAmountAndPayPasswordAreChecked() {
        Store.User u = userWithCard(500, "123456");
        Activity activity = open();
        activity.findViewById(R.id.btnWithdraw).performClick();
        // Without a card the click is refused before the amount is read.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        settle();
        pickCard(activity);
        activity.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        settle();
        // 30 is not above 50 and 600 exceeds the balance of 500, so both get the same toast.
        for (String money : new String[]{"30", "600"}) {
            ShadowToast.reset();
            ((EditText) activity.findViewById(R.id.edCustomMoney)).setText(money);
            activity.findViewById(R.id.btnWithdraw).performClick();
            assertEquals("提现金额须大于50且不能超出可提现余额", ShadowToast.getTextOfLatestToast());
            settle();
        }

        // The stored password is 123456, so 654321 is rejected.
        withdraw(activity, "100", "654321");
        await(() -> assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast()));
        settle();
        // Clearing the stored password makes the next attempt end in a dialog asking the user to
        // set one, not a toast.
        u.payPwd = null;
        withdraw(activity, "100", "123456");
        await(() -> assertEquals("请前去设置支付密码",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // Neither failed attempt moves money or records a withdrawal.
        assertEquals(500, u.money, 0);
        assertTrue(store.withdrawals.isEmpty());
    }
}
