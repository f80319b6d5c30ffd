/*
 * Base for the IOU-centre tests. Before each test it registers a verified borrower and lender who
 * are friends of each other. Its helpers start an activity and settle, pick a date, submit a form
 * with the fee confirmed, and put a ready-made IOU straight into the store.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zalvolin.cdh.projectbase.util.DesUtil;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.Store;

/**
 * Two friends, 张三 (borrower) and 李四 (lender), both verified and with the pay password 123456.
 */
public abstract class IouTestCase extends AppTestCase {
    /**
     * Milliseconds in a day, used to floor times to a day and to set due dates.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    protected Store.User borrower, lender;

    @Before
    public void twoFriends() {
        borrower = user("13800000011", "张三");
        lender = user("13800000012", "李四");
        // Friendship is stored on both users, so either side sees the other.
        borrower.friends.add(lender.id);
        lender.friends.add(borrower.id);
    }

    private Store.User user(String phone, String name) {
        Store.User u = newUser(phone, "abc123");
        u.realName = name;
        u.authStatus = 3;
        // The ID number is a fixed 14-digit prefix plus the last four digits of the 11-digit
        // phone. That gives 18 characters and a different number for each user.
        u.idCardNum = "11010119900307" + phone.substring(7);
        // The pay password is stored as DesUtil.encrypt of the phone followed by 123456, which
        // lets typePayPwd("123456") pass in the tests.
        u.payPwd = DesUtil.encrypt(phone + "123456");
        return u;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // settle after setup lets the activity's first requests finish before the caller reads its
        // views.
        settle();
        return activity;
    }

    protected static void pickDate(Activity form, int id, int days) {
        click(form, id);
        Calendar c = Calendar.getInstance();
        // days counts from today, so 0 picks today's date.
        c.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Submit, agree to the 5-yuan fee. */
    protected static void submit(Activity form) {
        click(form, R.id.btnSubmit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A pending (1) or invalid (5) IOU of 1000 yuan over 30 days, as borrow/add or borrow/supply stores it. */
    protected Store.Iou iou(int borrowType, int status, Store.User creator) {
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.borrowNo = "JT" + iou.borrowId;
        iou.borrowType = borrowType;
        iou.borrowStatus = status;
        iou.creatorId = creator.id;
        // Whoever creates it, the borrower always receives and the lender always lends.
        iou.inUserId = borrower.id;
        iou.outUserId = lender.id;
        iou.purposeId = 2;
        iou.purpose = "生活周转";
        iou.borrowMoney = 1000;
        iou.rewardMoney = 10;
        iou.interestRate = 0.12;
        // Flooring to a multiple of DAY gives today's midnight UTC, and the due date is exactly 30
        // days later.
        iou.createTime = System.currentTimeMillis() / DAY * DAY;
        iou.backTime = iou.createTime + 30 * DAY;
        store.ious.add(iou);
        return iou;
    }
}
