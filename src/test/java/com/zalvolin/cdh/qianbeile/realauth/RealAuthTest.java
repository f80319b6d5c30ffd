/*
 * Drives the real-name authentication screen end to end against the stub server. Each test logs in
 * a fresh user with a known pay password and a balance of 10, fakes the device location, and opens
 * the screen the way the Mine tab does. The helpers run in a fixed order: open() refreshes the
 * profile so the status extra is current; photo() walks the picker dialog and the camera result;
 * submit() taps submit, accepts the fee alert and types the pay password. The results are read
 * back from the same Store.User record the stub server writes to.
 */
package com.zalvolin.cdh.qianbeile.realauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocationClient;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.wallet.BindBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MineApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealAuthTest extends AppTestCase {
    /**
     * Server-side record of the logged-in user. Tests set its fields before open() and read them
     * after submitting, because the stub server changes this same object.
     */
    private Store.User me;

    @Before
    public void logIn() {
        me = newUser("13800000001", "abc123");
        // The pay password is kept in the form the server compares: DesUtil.encrypt of the phone
        // number followed by the plain password. Typing 123456 later therefore matches.
        me.payPwd = DesUtil.encrypt("13800000001" + "123456");
        // A balance of 10 covers the fee. The full submit ends at 3.2, so 6.8 is charged.
        // tooLittleBalanceOffersRecharge lowers the balance to 6.7, just under that.
        me.money = 10;
        loginAs(me);
        // The address field is prefilled from this location, as the first test asserts. The @After
        // reset keeps the static value from reaching later tests.
        AMapLocationClient.setDeviceAddress("浙江省杭州市西湖区文三路90号");
    }

    @After
    public void noLocation() {
        AMapLocationClient.setDeviceAddress(null);
    }

    /** RealAuthActivity as the Mine tab starts it, with the profile loaded. */
    private RealAuthActivity open() {
        // Loads the profile first, so the authStatus read on the next line matches the server, as
        // the status extra from the Mine tab would.
        UserInfoManager.refreshUserInfo(null);
        settle();
        Intent intent = new Intent().putExtra("status", UserInfoManager.userInfo.authStatus);
        // setup() runs create, start and resume. The second settle() lets work the screen starts
        // on launch complete before fields are read.
        RealAuthActivity auth = Robolectric.buildActivity(RealAuthActivity.class, intent).setup().get();
        settle();
        return auth;
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * Tapping an image slot opens a picker dialog. Its take-photo entry starts the camera for a
     * result. The result is answered with a 32x20 bitmap in the data extra.
     */
    private static void photo(RealAuthActivity auth, int id) {
        auth.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888));
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, data);
        settle();
    }

    /** Submit, agree to the fee, and (when the balance is enough) type the pay password. */
    private static void submit(RealAuthActivity auth, String payPwd) {
        auth.findViewById(R.id.btnSubmit).performClick();
        // The latest alert's positive button is the fee confirmation. When the balance is short, a
        // recharge alert follows instead and no password prompt appears, which is why payPwd may
        // be null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        if (payPwd != null) {
            typePayPwd(payPwd);
        }
    }

    @Test
    public void recordIsSubmittedUnderReviewThenVerified() {
        RealAuthActivity auth = open();
        assertEquals("浙江省杭州市西湖区文三路90号", text(auth, R.id.edAddress));
        photo(auth, R.id.ivCardFront);
        photo(auth, R.id.ivCardBack);
        photo(auth, R.id.ivCardHand);
        type(auth, R.id.edRealName, "张三");
        type(auth, R.id.edCardNo, "11010519491231002X");
        type(auth, R.id.editSesameSeed, "700");
        type(auth, R.id.edQQNo, "10001");
        // A correct pay password with every field filled moves the user to status 2, charges the
        // fee, finishes the screen and opens bank-card binding.
        submit(auth, "123456");
        assertEquals(BindBankActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertEquals(2, me.authStatus);
        assertEquals("张三", me.realName);
        assertEquals("浙江省杭州市西湖区文三路90号", me.address);
        assertEquals(3.2, me.money, 0.001);
        // Each photo must arrive as a URL under the stub server's file path. Front and hand must
        // differ to show that each slot kept its own upload.
        for (String url : new String[]{me.idCardImgFront, me.idCardImgBack, me.idCardImgHand}) {
            assertTrue(url, url.startsWith(server.host() + "finance-app/file/"));
        }
        assertNotEquals(me.idCardImgFront, me.idCardImgHand);

        // review() turns status 2 into 3, the verified state the read-only test starts from.
        MineApi.review(me);
        assertEquals(3, me.authStatus);
    }

    @Test
    public void verifiedUserSeesTheRecordReadOnly() {
        // Status 3 is the state review() produces, so the screen must show the stored values and
        // lock every input and image.
        me.authStatus = 3;
        me.realName = "张三";
        me.idCardNum = "11010519491231002X";
        me.address = "杭州";
        me.zmxyScore = 700;
        RealAuthActivity auth = open();
        assertEquals("张三", text(auth, R.id.edRealName));
        assertEquals("700", text(auth, R.id.editSesameSeed));
        assertEquals("杭州", text(auth, R.id.edAddress));
        assertFalse(auth.findViewById(R.id.edRealName).isEnabled());
        assertFalse(auth.findViewById(R.id.ivCardFront).isClickable());
        assertEquals(View.GONE, auth.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void tooLittleBalanceOffersRecharge() {
        // 6.7 is below the 6.8 fee, so submit stops at the recharge prompt. No pay password is
        // typed.
        me.money = 6.7;
        RealAuthActivity auth = open();
        submit(auth, null);
        AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账户余额不足，首次充值建议至少不低于11.8元", shadowOf(recharge).getMessage().toString());
        recharge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // Nothing was submitted, so the status stays at 1.
        assertEquals(1, me.authStatus);
    }

    @Test
    public void payPasswordThenFieldsAreChecked() {
        RealAuthActivity auth = open();
        // A wrong pay password is refused before any field is checked, so the empty form gives no
        // field toast yet.
        submit(auth, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // With the right password, fields are checked in order. The name comes first; once name
        // and card number are filled, the sesame score is next.
        submit(auth, "123456");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.edRealName, "张三");
        type(auth, R.id.edCardNo, "11010519491231002X");
        submit(auth, "123456");
        assertEquals("请填写芝麻分", ShadowToast.getTextOfLatestToast());
        // None of the three submits changed the status or took money.
        assertEquals(1, me.authStatus);
        assertEquals(10, me.money, 0.001);
    }
}
