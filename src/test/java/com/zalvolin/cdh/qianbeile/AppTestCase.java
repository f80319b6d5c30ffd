/*
 * A Robolectric base class that starts a fresh stub server before each test and points the app's
 * host statics at it. After each test it stops the server and unregisters every EventBus
 * subscriber, so no test inherits another test's state. settle() waits for RxJava work, counted by
 * a scheduler hook, and for the main looper, and every helper that triggers requests calls it. The
 * remaining helpers launch screens, tap views, type the pay password, create or log in users in
 * the server's store, and gather the texts a screen shows.
 */
package com.zalvolin.cdh.qianbeile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and points the app's host settings at it, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    protected Store store;

    @Before
    public void startBackend() throws IOException {
        // A new server per test gives each test an empty store.
        server = new StubServer().start();
        store = server.store;
        // This runs before the test body, so every screen the test builds afterwards already sees
        // this test's host.
        pointAppAt(server);
    }

    @After
    public void stopBackend() throws ReflectiveOperationException {
        server.stop();
        // Screens a test leaves open stay subscribed to the process-wide EventBus: the next test's events are not theirs.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first because unregister removes entries from this same map;
        // iterating the live key set while it shrinks would throw ConcurrentModificationException.
        for (Object s : new ArrayList<Object>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
    }

    public static void pointAppAt(StubServer server) {
        ApiHost.HOST = server.host();
        // BASE_URL and WAP_FAQ are both built from HOST, so all three are reassigned together.
        ApiHost.BASE_URL = ApiHost.HOST + "finance-app/";
        ApiInterface.WAP_FAQ = ApiHost.HOST + "finance-app/home/getPage?type=1";
    }

    /** Starts the activity the manifest names as the launcher, as the home screen does. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this intent is null and the next line
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // setup() drives the activity through create, start, resume and becoming visible
            // before it is returned.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Requests running on RxJava's io threads. */
    private static final AtomicInteger RUNNING = new AtomicInteger();

    static {
        // The static block installs the hook once, when the class loads, and it wraps the actions
        // of every scheduler, not only io.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                return new Action0() {
                    @Override
                    public void call() {
                        RUNNING.incrementAndGet();
                        try {
                            action.call();
                        } finally {
                            RUNNING.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /** Runs the main looper, a frame at a time, until the requests on RxJava's io threads have answered and nothing is left to run. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop stops after six passes in a row that found the looper idle and nothing running,
        // or after 800 passes at most (about 20 s of real sleeping). Any busy pass resets the
        // count: if a response lands on pass 3, six more quiet passes are needed after it.
        for (int quiet = 0, i = 0; (quiet < 6 || RUNNING.get() > 0) && i < 800; i++) {
            quiet = looper.isIdle() && RUNNING.get() == 0 ? quiet + 1 : 0;
            looper.idleFor(Duration.ofMillis(16)); // a frame, so lists lay out their new rows
            try {
                // The real sleep gives the io threads wall-clock time to answer, because idling
                // the looper only advances simulated time.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Indexed by digit, so PAY_KEYS[d] is the key for d.
     */
    private static final int[] PAY_KEYS = {R.id.tvKeyNum0, R.id.tvKeyNum1, R.id.tvKeyNum2, R.id.tvKeyNum3, R.id.tvKeyNum4,
            R.id.tvKeyNum5, R.id.tvKeyNum6, R.id.tvKeyNum7, R.id.tvKeyNum8, R.id.tvKeyNum9};

    /**
     * Only sets the text and does not settle, so any request this triggers still needs a settle()
     * afterwards.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Clicks a view and returns the screen it starts. */
    public static Intent clickTo(Activity a, int id) {
        click(a, id);
        // Returns the next started intent and removes it from the queue, or null if nothing was
        // started.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types the pay password on the PayPwdWindow on top. */
    public static void typePayPwd(String pwd) {
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char c : pwd.toCharArray()) {
            // c - '0' turns a digit character into its key index; a character that is not a digit
            // falls outside the array and throws. The keypad has to be the most recent dialog.
            keypad.findViewById(PAY_KEYS[c - '0']).performClick();
        }
        settle();
    }

    /** A registered user with this login password, as user/regist and user/setPwd leave one. */
    protected Store.User newUser(String phone, String pwd) {
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.phone = phone;
        // The stored form is the encryption of phone followed by password; the tests that set
        // payPwd directly use the same form.
        u.pwd = DesUtil.encrypt(phone + pwd);
        store.users.add(u);
        return u;
    }

    /** The app holds this user's token, as after a login. */
    protected void loginAs(Store.User u) {
        // Stores only the token and phone number; no request is made and nothing is settled.
        UserInfoManager.saveToken(store.newToken(u));
        UserInfoManager.saveMobile(u.phone);
    }

    /** Logged in, with the profile MainActivity loads at the start. */
    protected void signIn(Store.User u) {
        loginAs(u);
        // settle lets whatever refreshUserInfo schedules finish before the test goes on.
        UserInfoManager.refreshUserInfo(null);
        settle();
    }

    /** The texts the screen shows: visible texts, and the hints of empty fields. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Only an empty EditText falls back to its hint, while an empty plain TextView adds
            // nothing; Buttons are TextViews, so their labels are collected too.
            CharSequence text = tv.getText().length() == 0 && v instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        // The walk is depth-first and each parent's text comes before its children's, so the order
        // of the list follows the view tree; tests that compare indexOf positions depend on this.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
