/*
 * Walks the account screens against the stub server: registration, password setup with auto-login,
 * login and pay password reset, password change, and third-party login. Flows are chained by hand,
 * because Robolectric only records activity starts. next() checks and pops the next started
 * intent, and open() builds the target screen from it. askCode() types the phone, taps the code
 * button and reads the code the store generated for that phone and type number, so a test can type
 * either the real code or a wrong one. Assertions read Store records, the saved token, toasts and
 * how often the server served each request.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {
    private static final String PHONE = "13900000002";

    /**
     * Fails unless the next started intent targets expected. It returns the intent so the test can
     * launch that screen with it.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The code button must be disabled right after the tap. The code is then read from the store
     * by phone and by the type number that screen asks with.
     */
    private String askCode(Activity a, String phone, int type) {
        type(a, R.id.edMobile, phone);
        click(a, R.id.btnVCode);
        assertFalse(a.findViewById(R.id.btnVCode).isEnabled());
        return store.smsCode(phone, type);
    }

    /**
     * Passes only when every dialog shown so far has been dismissed. This checks that a submit,
     * refused or accepted, leaves no dialog open.
     */
    private static void assertNoDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void registerSetPasswordThenLogInByItself() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // The register screen asks with type 1. The button then shows a countdown text.
        String code = askCode(register, PHONE, 1);
        assertTrue(((TextView) register.findViewById(R.id.btnVCode)).getText().toString().endsWith("秒后重发"));
        type(register, R.id.edVCode, code);
        click(register, R.id.btnRegister);
        SetPwdActivity setPwd = open(SetPwdActivity.class, next(register, SetPwdActivity.class));
        type(setPwd, R.id.edPwd1, "abc123");
        type(setPwd, R.id.edPwd2, "abc123");
        click(setPwd, R.id.btnSubmit);
        // The login password is stored as DesUtil.encrypt of phone plus password, the form every
        // test here compares.
        assertEquals(DesUtil.encrypt(PHONE + "abc123"), store.userByPhone(PHONE).pwd);

        // SetPwdActivity returns to the login screen with an intent.
        Intent back = next(setPwd, LoginActivity.class);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The running login screen receives that intent through newIntent between pause and
        // resume, and logs in from its extras without any typing.
        login.pause().newIntent(back).resume();
        settle();
        assertEquals(store.userByPhone(PHONE).token, UserInfoManager.getToken());
        // A freshly registered user goes on to real-name auth with isRegister set, not to the main
        // screen.
        assertTrue(next(login.get(), RealAuthActivity.class).getBooleanExtra("isRegister", false));
    }

    @Test
    public void aRefusedAutoLoginIsNotRepeatedOnTheNextResume() {
        newUser(PHONE, "abc123");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // as SetPwdActivity sends it, with a password the server no longer takes
        login.pause().newIntent(new Intent().putExtra("autoLogin", true).putExtra("mobile", PHONE).putExtra("pwd", "abc999")).resume();
        settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A plain pause and resume delivers no new intent. The login count must stay at one, so
        // the refused auto-login extras are not acted on again.
        login.pause().resume(); // back from another screen
        settle();
        assertEquals(1, Collections.frequency(server.served, "user/login"));
    }

    @Test
    public void registerRefusesAWrongOrMissingCode() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // With the phone field empty, the code request is refused with a toast.
        click(register, R.id.btnVCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        askCode(register, PHONE, 1);
        // A code other than the one sent is refused with a toast, and no next screen is started.
        type(register, R.id.edVCode, "000000x");
        click(register, R.id.btnRegister);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void findPasswordReplacesTheLoginPassword() {
        Store.User u = newUser(PHONE, "old123");
        Activity login = launch();
        // Tapping the find-password link yields the intent that opens the reset screen for the
        // login password.
        ResetPwdActivity reset = open(ResetPwdActivity.class, clickTo(login, R.id.tvFindPwd));
        // The reset screen asks with type 2. A wrong code is typed first to get a refusal; the
        // code actually sent is typed afterwards.
        String code = askCode(reset, PHONE, 2);
        type(reset, R.id.edVCode, "000000");
        type(reset, R.id.edPwd1, "new123");
        type(reset, R.id.edPwd2, "new123");
        click(reset, R.id.btnSubmit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Even a refused submit must close its dialog.
        assertNoDialogShowing();
        type(reset, R.id.edVCode, code);
        click(reset, R.id.btnSubmit);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertNoDialogShowing();
        // One request a submit.
        assertEquals(2, Collections.frequency(server.served, "user/forgetPwd"));

        // Back on the login screen, the old password is refused and the new one logs in as the
        // same user.
        type(login, R.id.edLoginMobile, PHONE);
        type(login, R.id.edLoginPwd, "old123");
        click(login, R.id.btnLogin);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edLoginPwd, "new123");
        click(login, R.id.btnLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(u.token, UserInfoManager.getToken());
    }

    @Test
    public void findPayPasswordResetsThePayPassword() {
        Store.User u = newUser(PHONE, "abc123");
        loginAs(u);
        // The type 2 extra switches the reset screen to the pay password. The code type is still
        // 2, and the login password must stay unchanged.
        ResetPwdActivity reset = open(ResetPwdActivity.class, new Intent().putExtra("type", 2));
        type(reset, R.id.edVCode, askCode(reset, PHONE, 2));
        type(reset, R.id.edPwd1, "123456");
        type(reset, R.id.edPwd2, "123456");
        click(reset, R.id.btnSubmit);
        assertEquals(DesUtil.encrypt(PHONE + "123456"), u.payPwd);
        assertEquals(DesUtil.encrypt(PHONE + "abc123"), u.pwd);
    }

    @Test
    public void changeLoginPasswordAndSetThePayPassword() {
        Store.User u = newUser(PHONE, "abc123");
        loginAs(u);
        // Opening the main screen loads the profile. The assertion confirms the phone is known
        // before the modify screens run.
        open(MainActivity.class, null);
        settle();
        assertEquals(PHONE, UserInfoManager.userInfo.phone);

        // Type 1 changes the login password. Checks run in order: the length of the new password
        // (3 characters is too short), then the match with the repeat, then the server call.
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, new Intent().putExtra("type", 1));
        type(modify, R.id.edPwdOld, "abc123");
        type(modify, R.id.edPwd1, "abc");
        click(modify, R.id.btnSubmit);
        assertEquals("密码过短", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.edPwd1, "xyz789");
        type(modify, R.id.edPwd2, "xyz788");
        click(modify, R.id.btnSubmit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.edPwd2, "xyz789");
        click(modify, R.id.btnSubmit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DesUtil.encrypt(PHONE + "xyz789"), u.pwd);

        // Type 2 sets the pay password from just the two new entries, with no old password typed.
        ModifyPwdActivity pay = open(ModifyPwdActivity.class, new Intent().putExtra("type", 2));
        type(pay, R.id.edPwd1, "654321");
        type(pay, R.id.edPwd2, "654321");
        click(pay, R.id.btnSubmit);
        assertEquals(DesUtil.encrypt(PHONE + "654321"), u.payPwd);
    }

    @Test
    public void changingWithAWrongOldPasswordAnswers103() {
        Store.User u = newUser(PHONE, "abc123");
        loginAs(u);
        open(MainActivity.class, null);
        settle();
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, new Intent().putExtra("type", 1));
        // The server refuses a wrong old password with its toast, and the stored password is
        // unchanged.
        type(modify, R.id.edPwdOld, "wrong1");
        type(modify, R.id.edPwd1, "xyz789");
        type(modify, R.id.edPwd2, "xyz789");
        click(modify, R.id.btnSubmit);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(DesUtil.encrypt(PHONE + "abc123"), u.pwd);
    }

    @Test
    public void qqLoginOfANewAccountBindsAMobileThenOpensMain() {
        // Signs the QQ platform in as qq-42 so tapping the QQ button authorises. No user has this
        // id yet, so login routes to the bind-mobile screen with authId set.
        ShareSDK.signIn(QQ.NAME, "qq-42", "小明", null);
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.tvQQLogin);
        Intent bind = next(login, BindMobileActivity.class);
        assertEquals("qq-42", bind.getStringExtra("authId"));

        BindMobileActivity bindMobile = open(BindMobileActivity.class, bind);
        // Binding asks with code type 3. It creates the account with the QQ id attached and
        // finishes with RESULT_OK.
        type(bindMobile, R.id.edVCode, askCode(bindMobile, PHONE, 3));
        type(bindMobile, R.id.edPwd1, "abc123");
        type(bindMobile, R.id.edPwd2, "abc123");
        click(bindMobile, R.id.btnSubmit);
        assertEquals(Activity.RESULT_OK, shadowOf(bindMobile).getResultCode());
        Store.User u = store.userByPhone(PHONE);
        assertEquals("qq-42", u.qqId);

        // Handing that result back to the login screen logs in as the bound user, saves its token
        // and opens main.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        settle();
        assertEquals(u.token, UserInfoManager.getToken());
        next(login, MainActivity.class);

        // Bound now: the next QQ login goes straight in.
        LoginActivity again = (LoginActivity) launch();
        // A new login screen with the same QQ sign-in finds the bound user and skips binding.
        click(again, R.id.tvQQLogin);
        next(again, MainActivity.class);
    }

    @Test
    public void thirdPartyLoginWithoutAuthorisationFails() {
        Activity login = launch();
        // No WeChat sign-in was set up, so authorisation fails and no one is logged in.
        click(login, R.id.tvWechatLogin);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.isLogin());
    }
}
