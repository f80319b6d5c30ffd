/*
 * Exercises the Mine tab of MainActivity and the screens it leads to. These are the profile rows
 * and their targets, the about page, avatar upload, nickname change, settings with version check
 * and logout, feedback, and the invite page with its QR code and sharing. logIn creates the
 * signed-in user, and tests change its fields in the store before building screens. open refreshes
 * the cached user info first so the screen sees those changes. Navigation is checked through the
 * intent a click starts, taken from clickTo, rather than by launching each target.
 */
package com.zalvolin.cdh.qianbeile.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.CreditReportActivity;
import com.zalvolin.cdh.qianbeile.friend.MatchContactActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.realauth.RealAuthActivity;
import com.zalvolin.cdh.qianbeile.user.LoginActivity;
import com.zalvolin.cdh.qianbeile.user.ModifyPwdActivity;
import com.zalvolin.cdh.qianbeile.wallet.WalletActivity;
import com.zalvolin.cdh.qianbeile.widget.dialog.ShareMenuWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {
    private Store.User me;
    /**
     * Set by openMine and later used by the logout test, which delivers the settings result back
     * to it.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        me = newUser("13800000001", "abc123");
        me.inviteCode = "Q100001";
        loginAs(me);
    }

    private MainActivity openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is the Mine tab; settle lets the profile load before its texts are read.
        main.showTab(3);
        settle();
        return main;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Refreshing first pulls the store's current user into UserInfoManager, so changes a test
        // made show on the new screen.
        UserInfoManager.refreshUserInfo(null);
        settle();
        T activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        settle();
        return activity;
    }

    @Test
    public void mineTabShowsTheProfileAndOpensItsRows() {
        me.zmxyAuth = 1;
        openMine();
        assertTrue(visibleTexts(main).contains("13800000001"));
        // With authStatus left as created, the profile shows 未认证, and with zmxyAuth 1 ivLabelAuth
        // is visible.
        assertTrue(visibleTexts(main).contains("未认证"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivLabelAuth).getVisibility());
        assertEquals(SettingActivity.class.getName(), screen(clickTo(main, R.id.llPersonalInfo)));
        Intent auth = clickTo(main, R.id.llAuth);
        assertEquals(RealAuthActivity.class.getName(), screen(auth));
        assertEquals(1, auth.getIntExtra("status", 0));
        assertEquals(CreditReportActivity.class.getName(), screen(clickTo(main, R.id.llCreditReport)));
        assertEquals(IOUCenterActivity.class.getName(), screen(clickTo(main, R.id.llIOUCenter)));
        assertEquals(WalletActivity.class.getName(), screen(clickTo(main, R.id.llMyPurse)));
        assertEquals(InviteActivity.class.getName(), screen(clickTo(main, R.id.llInvite)));
        assertEquals(FeedbackActivity.class.getName(), screen(clickTo(main, R.id.llFeedback)));
        // The FAQ row opens a web screen; only its url extra is checked.
        assertEquals(ApiInterface.WAP_FAQ, clickTo(main, R.id.llFAQ).getStringExtra("params_url"));
        // Raise-limit starts nothing and only toasts.
        clickTo(main, R.id.llRaiseLimit);
        assertEquals("开发中", ShadowToast.getTextOfLatestToast());

        // While verification is under review, the auth row starts no screen (clickTo returns null)
        // and toasts instead. refreshUserInfo is needed for the open tab to see the new status.
        me.authStatus = 2;
        UserInfoManager.refreshUserInfo(null);
        settle();
        assertEquals(null, clickTo(main, R.id.llAuth));
        assertEquals("认证审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheBackendsArticle() {
        Intent about = clickTo(openMine(), R.id.llAbout);
        assertEquals(WebLoadActivity.class.getName(), screen(about));
        assertEquals("关于我们", about.getStringExtra("params_title"));
        // The about text comes from the backend, so only a non-empty body is required.
        assertTrue(about.getStringExtra("params_data").length() > 0);
    }

    @Test
    public void avatarIsTakenUploadedAndSet() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.rl_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        // The take-photo choice starts the camera for a result. The RESULT_OK reply carries a
        // 40×30 bitmap in the data extra, as a camera reply would.
        Intent camera = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, photo);
        settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // The bytes the app wrote to its cache for upload must equal what the new headImg url
        // serves, so the uploaded image is the one linked to the user.
        byte[] sent = Files.readAllBytes(new File(setting.getCacheDir(), "upload_13.jpg").toPath());
        InputStream in = new URL(me.headImg).openStream();
        assertArrayEquals(sent, readAll(in));
    }

    @Test
    public void aPhotoComingBackToARecreatedSettingsScreenIsDropped() {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().findViewById(R.id.rl_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        int request = shadowOf(setting.get()).getNextStartedActivityForResult().requestCode;
        // recreate replaces the activity. The new instance gets the result for the request the old
        // one started and drops it, so headImg stays null.
        setting.recreate();
        shadowOf(setting.get()).callOnActivityResult(request, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(null, me.headImg);
    }

    @Test
    public void nicknameIsCheckedAndChanged() {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.ll_nickname).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the EditText itself.
        EditText edit = (EditText) shadowOf(dialog).getView();
        edit.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        // Reopening the row shows the same dialog, so the earlier dialog and EditText references
        // still apply.
        setting.findViewById(R.id.ll_nickname).performClick();
        edit.setText("小张");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小张", me.nickName);
        assertEquals("小张", ((TextView) setting.findViewById(R.id.tvNickname)).getText().toString());
    }

    @Test
    public void settingsRowsVersionCheckAndLogout() {
        Intent settingIntent = clickTo(openMine(), R.id.llPersonalInfo);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        // The pay and login password rows both open with a type extra: 2 for pay, 1 for login.
        assertEquals(2, clickTo(setting, R.id.rlSetPayPwd).getIntExtra("type", 0));
        Intent loginPwd = clickTo(setting, R.id.rlSetLoginPwd);
        assertEquals(ModifyPwdActivity.class.getName(), screen(loginPwd));
        assertEquals(1, loginPwd.getIntExtra("type", 0));
        assertEquals(MatchContactActivity.class.getName(), screen(clickTo(setting, R.id.rlMatchContact)));
        clickTo(setting, R.id.rlCleanCache);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        clickTo(setting, R.id.rlCheckVersion);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // With innerVersion 2 in the store, the next check finds an update and names versionName
        // in the dialog title.
        store.release.innerVersion = 2;
        store.release.versionName = "1.1";
        clickTo(setting, R.id.rlCheckVersion);
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("发现新版本 1.1", title.getText().toString());

        clickTo(setting, R.id.btnLogout);
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出", shadowOf(logout).getTitle().toString());
        // Confirming logs out and finishes settings with a result code. Feeding that code to main
        // makes it start LoginActivity and finish.
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(setting.isFinishing());
        assertTrue(!UserInfoManager.isLogin());
        shadowOf(main).receiveResult(settingIntent, shadowOf(setting).getResultCode(), null);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackIsCheckedAndStored() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submission only toasts.
        feedback.findViewById(R.id.btnTopRight).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edFeedbackContent)).setText("希望增加还款提醒");
        settle();
        feedback.findViewById(R.id.btnTopRight).performClick();
        settle();
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        // The feedback is stored with the signed-in user's id, and the screen closes.
        assertEquals("希望增加还款提醒", store.feedbacks.get(0).content);
        assertEquals(me.id, store.feedbacks.get(0).userId);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inviteShowsTheCodeTheQrCodeAndShares() throws Exception {
        InviteActivity invite = open(InviteActivity.class);
        assertTrue(visibleTexts(invite).contains("我的邀请码：Q100001"));
        // The QR image is read back into pixels and decoded with zxing; the decoded address must
        // serve a page that contains the invite code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // read as the whole image is the code: without the hint zxing misreads a few addresses (ports)
        String address = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(readText(address).contains("Q100001"));

        invite.findViewById(R.id.btnShare).performClick();
        ShareMenuWindow menu = (ShareMenuWindow) ShadowDialog.getLatestDialog();
        // The share url differs from the QR address but also carries and serves the code.
        assertTrue(menu.url.contains("Q100001") && !menu.url.equals(address));
        assertTrue(readText(menu.url).contains("Q100001"));
        // completeShare is set before the click. The sleep and settle give a result that may come
        // on another thread time to post the 分享成功 toast.
        ShareSDK.completeShare(Wechat.NAME);
        menu.findViewById(R.id.tvShareWechat).performClick();
        Thread.sleep(100);
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    private static String readText(String url) throws Exception {
        // Decodes the whole response body as UTF-8.
        return new String(readAll(new URL(url).openStream()), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns 0 or -1 and then closes the stream, so the caller gets every
        // byte.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
