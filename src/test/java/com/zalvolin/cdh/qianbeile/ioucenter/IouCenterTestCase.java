/*
 * Gives the IOU tests ready-made users and running IOUs in the stub store, plus helpers that open
 * screens by IOU id or follow the last started intent. user() and iou() only write to the store,
 * so they must run before an activity is built from it. open() and follow() build the activity and
 * settle it, so its data has arrived by the time they return.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.content.Intent;

import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Two users and running IOUs set up in the store, as the first IOU issue's requests leave them. */
public abstract class IouCenterTestCase extends AppTestCase {
    /**
     * One day in milliseconds; the long literal keeps products such as 40 * DAY from overflowing
     * int.
     */
    protected static final long DAY = 24L * 60 * 60 * 1000;

    protected Store.User user(String phone, String name, double money) {
        Store.User u = newUser(phone, "abc123");
        // The stored pay password is the encryption of the phone followed by 123456.
        u.payPwd = DesUtil.encrypt(phone + "123456");
        u.realName = name;
        // The last four digits of an 11-digit phone make the ID number unique per user, 14 + 4 =
        // 18 characters.
        u.idCardNum = "11010119900307" + phone.substring(7);
        u.money = money;
        return u;
    }

    /** A running IOU: borrower in owes lender out 300 yuan plus 3 yuan reward, due in `days` days. */
    protected Store.Iou iou(Store.User in, Store.User out, int status, int days) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.borrowNo = "JT" + iou.borrowId;
        iou.creatorId = in.id;
        iou.inUserId = in.id;
        iou.outUserId = out.id;
        iou.borrowType = 1;
        iou.borrowStatus = status;
        iou.borrowMoney = 300;
        iou.rewardMoney = 3;
        iou.interestRate = 0.12;
        // Created and paid 40 days ago, so that even a due day 10 days past lies after the start.
        iou.createTime = System.currentTimeMillis() - 40 * DAY;
        iou.payTime = iou.createTime;
        // A negative days value puts the due time in the past: -3 gives an IOU that is 3 days
        // overdue.
        iou.backTime = System.currentTimeMillis() + days * DAY;
        store.ious.add(iou);
        return iou;
    }

    protected <T extends Activity> T open(Class<T> type, String id) {
        // Detail screens take the IOU's borrowId under the key "id".
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("id", id)).setup().get();
        settle();
        return activity;
    }

    protected Activity follow(Activity from) {
        // Consumes the next started intent and builds its target activity with that same intent,
        // so extras such as type reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded from the intent's component name; a name that does not resolve
            // fails the test with an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void clickDialog(int which) {
        // Presses the given button of the latest alert dialog, then settles so the request that
        // the press starts has completed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }
}
