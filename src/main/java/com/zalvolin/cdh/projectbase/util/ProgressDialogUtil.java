package com.zalvolin.cdh.projectbase.util;

import android.content.Context;

/**
 * 对话框ProgressDialog工具类
 *
 */

public class ProgressDialogUtil {

    // 加载dialog
    private static CustomProgressDialog progressDlg = null;

    /**
     * 显示progerssDialog
     */
    public static void showProgressDlg(Context context, String message) {
        // Each call makes a new dialog; a previous one still showing is dismissed first, since
        // later calls only reach the newest dialog.
        dismissProgressDlg();
        progressDlg = new CustomProgressDialog(context, message);
        progressDlg.show();
    }

    /**
     * progressDlg 是否可取消
     */
    public static void setCancelable(boolean isCancelable) {
        // Does nothing before the first show. After a dismiss it still applies to the last dialog.
        if (progressDlg != null) {
            progressDlg.setCancelable(isCancelable);
        }
    }

    /**
     * 消失
     */
    public static void dismissProgressDlg() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
    }
}
