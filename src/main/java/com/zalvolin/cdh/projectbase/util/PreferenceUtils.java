/*
 * Reads and writes string and boolean values in the app's default SharedPreferences, under keys
 * chosen by the caller.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPreferences工具类
 */

public class PreferenceUtils {

    public static void setPrefString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value but no write result is reported.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        // A key stored with a different type makes this typed getter throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
