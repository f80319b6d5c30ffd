/*
 * Hides the soft keyboard using the window token of a given view, or of the activity's currently
 * focused view.
 */
package com.zalvolin.cdh.projectbase.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具类
 */

public class CommonUtil {

    public static void closeKeyBoard(Activity activity) {
        closeKeyBoard(activity, activity.getCurrentFocus());
    }

    public static void closeKeyBoard(Activity activity, View view) {
        // Without a view there is no window token, so nothing happens, for example when no view
        // has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
