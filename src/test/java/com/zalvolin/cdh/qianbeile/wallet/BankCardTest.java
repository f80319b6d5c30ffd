/*
 * Covers adding, unbinding and picking bank cards against the stub server, using the inherited
 * user(), card() and await() helpers. Adding a card walks three screens: the card list,
 * card-number entry, and the bind form. The bind form's BindBankWindow dialog takes the SMS code
 * the store sends to the bank mobile. Replies arrive after the click returns, so the tests poll
 * with await() for toasts, finishing, list rows or the SMS outbox. Which card records exist, and
 * whose they are, is read from store.cards.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.widget.dialog.BindBankWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends WalletTestCase {
    private static final String CARD = "6222021234567890123";
    private static final String MOBILE = "13900000009";

    /**
     * Polls until the latest toast equals text, for replies that arrive after the triggering
     * click.
     */
    private static void awaitToast(String text) {
        await(() -> assertEquals(text, ShadowToast.getTextOfLatestToast()));
    }

    /** Fills BindBankActivity and opens BindBankWindow, which sends the SMS code. */
    private Dialog submitBindForm(Activity bind) {
        type(bind, R.id.edRealName, "张三");
        type(bind, R.id.edIDNo, "110101199001011234");
        type(bind, R.id.edBankMobile, MOBILE);
        bind.findViewById(R.id.btnNext).performClick();
        // An SMS in the outbox for the bank mobile shows that the window sent its request. The
        // loop then returns the BindBankWindow that is still showing.
        await(() -> assertNotNull(store.smsOutbox.get(MOBILE)));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BindBankWindow && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no BindBankWindow");
    }

    private void enterCode(Dialog window, String code) {
        ((EditText) window.findViewById(R.id.edVCode)).setText(code);
        // Only taps OK. Callers await the toast that follows.
        window.findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void verifiedUserAddsACardThroughTheCardCheckAndSmsCode() {
        // user(true) gives a verified user, who may add a card. user(false) is sent to real-name
        // auth instead.
        Store.User u = user(true);
        Activity banks = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        settle();
        banks.findViewById(R.id.tvAddBank).performClick();
        settle();
        Intent next = shadowOf(banks).getNextStartedActivity();
        assertEquals(InputBankNoActivity.class.getName(), next.getComponent().getClassName());

        Activity input = Robolectric.buildActivity(InputBankNoActivity.class, next).setup().get();
        type(input, R.id.edBankNo, CARD);
        input.findViewById(R.id.btnNext).performClick();
        // The card check answers later, so the test waits for the input screen to finish before
        // reading the intent it started.
        await(() -> assertTrue(input.isFinishing()));
        next = shadowOf(input).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), next.getComponent().getClassName());

        Activity bind = Robolectric.buildActivity(BindBankActivity.class, next).setup().get();
        settle();
        // The bind form shows the carried-over number and the card type the check returned.
        assertTrue(visibleTexts(bind).contains(CARD) && visibleTexts(bind).contains("储蓄卡"));
        enterCode(submitBindForm(bind), store.smsOutbox.get(MOBILE));
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(1, store.cards.size());
        assertEquals(u.id, store.cards.get(0).userId);
        // The list screen refreshes to show the new card by bank and card type.
        await(() -> assertTrue(visibleTexts(banks).toString(), visibleTexts(banks).contains("工商银行(储蓄卡)")));
    }

    @Test
    public void cardIsUnboundAfterConfirmingAndPickedInPickMode() {
        Store.User u = user(true);
        card(u, "6228481111222233334");
        Store.Card kept = card(u, "6228485555666677778");
        // In pick mode, with two cards bound, the add link is hidden. A tapped row is returned as
        // the result.
        Activity banks = Robolectric.buildActivity(MyBankActivity.class, new Intent().putExtra("pick", true)).setup().get();
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.rvData);
        await(() -> assertEquals(2, list.getChildCount()));
        assertEquals(View.GONE, banks.findViewById(R.id.tvAddBank).getVisibility());
        // Unbinds the first row. After confirming, one card is left and the add link shows again.
        list.getChildAt(0).findViewById(R.id.btnBankUnbind).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定解除绑定该银行卡", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("解绑成功");
        assertEquals(1, store.cards.size());
        assertEquals(View.VISIBLE, banks.findViewById(R.id.tvAddBank).getVisibility());

        // The kept card is now the first row. Tapping it in pick mode finishes with RESULT_OK and
        // returns that card in the data extra.
        list.getChildAt(0).performClick();
        assertTrue(banks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        assertEquals(kept.cardId, ((BankCardInfo) shadowOf(banks).getResultIntent().getSerializableExtra("data")).cardId);
    }

    @Test
    public void cardChecksCodeAndTwoCardLimit() {
        Store.User u = user(true);
        Activity input = Robolectric.buildActivity(InputBankNoActivity.class).setup().get();
        // An empty number is refused at once with a toast. An unsupported number is refused after
        // the card check.
        input.findViewById(R.id.btnNext).performClick();
        assertEquals("请填写卡号", ShadowToast.getTextOfLatestToast());
        settle();
        type(input, R.id.edBankNo, "9999991234567890");
        input.findViewById(R.id.btnNext).performClick();
        awaitToast("暂不支持该银行卡");

        card(u, "6228481111222233334");
        card(u, "6228485555666677778");
        // Opened without an intent, the bind form starts with an empty card number, which is
        // checked first.
        Activity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        settle();
        bind.findViewById(R.id.btnNext).performClick();
        assertEquals("请填写卡号", ShadowToast.getTextOfLatestToast());
        settle();
        type(bind, R.id.edBankNo, CARD);
        Dialog window = submitBindForm(bind);
        // Picks a code certain to differ from the one sent, so the wrong-code toast is certain.
        enterCode(window, "000000".equals(store.smsOutbox.get(MOBILE)) ? "111111" : "000000");
        awaitToast("验证码错误");
        // The right code passes, but the user already has two cards. The bind is refused and
        // store.cards stays at two.
        enterCode(window, store.smsOutbox.get(MOBILE));
        awaitToast("最多绑定两张银行卡");
        assertEquals(2, store.cards.size());
    }

    @Test
    public void unverifiedUserIsSentToRealNameAuth() {
        user(false);
        Activity banks = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        settle();
        banks.findViewById(R.id.tvAddBank).performClick();
        settle();
        assertEquals(RealAuthActivity.class.getName(), shadowOf(banks).getNextStartedActivity().getComponent().getClassName());
    }
}
