/*
 * Opens the SMS composer for a phone number with the body text already filled in.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统功能工具类
 */

public class Utility {

    /**
     * 打开短信编辑界面
     */
    public static void sendSMS(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        // No task flag is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
