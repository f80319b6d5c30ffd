/*
 * Reads this app's version name and version code from its own PackageInfo. If the package lookup
 * fails, it returns an empty string or 0 instead of throwing.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本工具类
 */

public class ApkUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
