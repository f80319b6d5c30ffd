/*
 * Exercises the mobile-and-password login screen and the saved-token path through the loading
 * screen. login() launches the start screen, fills both fields, taps login and settles, so each
 * call is a fresh screen with a complete request. When a token is saved, the login screen starts
 * LoadingActivity over itself. The tests build that activity by hand, let it renew or clear the
 * token, and check which screen follows.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private Activity login(String mobile, String pwd) {
        Activity activity = launch();
        ((EditText) activity.findViewById(R.id.edLoginMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edLoginPwd)).setText(pwd);
        activity.findViewById(R.id.btnLogin).performClick();
        settle();
        return activity;
    }

    @Test
    public void loginWithMobileAndPasswordOpensMain() {
        Store.User u = newUser("13800000001", "abc123");
        Activity activity = login("13800000001", "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(u.token, UserInfoManager.getToken());
        // A successful login starts main and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        newUser("13800000001", "abc123");
        // The toast carries the server's message. No token is saved, and the screen stays open for
        // another try.
        Activity activity = login("13800000001", "abc999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        login("", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An empty password gets the 6-12 toast.
        login("13800000001", "");
        assertEquals("请输入6-12位数字或字母", ShadowToast.getTextOfLatestToast());
        // reset() clears the last toast, so the next assertion proves a new toast was shown for
        // the 3-character password.
        ShadowToast.reset();
        login("13800000001", "abc");
        assertEquals("请输入6-12位数字或字母", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedTokenIsRenewedBehindTheLoadingScreen() {
        Store.User u = newUser("13800000001", "abc123");
        // loginAs saves this user's token, so launch() starts the loading screen.
        loginAs(u);
        String old = u.token;
        Activity activity = launch();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        settle();
        // Advances the main looper 3 seconds of virtual time so the loading screen's delayed step
        // runs. After that, the token is replaced on both the server and the client, and the login
        // screen starts main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(old, u.token);
        assertEquals(u.token, UserInfoManager.getToken());
        assertTrue(loading.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTokenIsClearedAndTheLoginScreenStays() {
        // The stub server has no user with this token.
        UserInfoManager.saveToken("expired");
        // The splash the login screen starts over itself; Robolectric records the start, so it is made here.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Activity activity = launch();
        assertEquals(LoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refused renewal clears the token and finishes the loading screen. The login screen
        // stays open for typing.
        settle();
        assertFalse(UserInfoManager.isLogin());
        assertTrue(loading.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
