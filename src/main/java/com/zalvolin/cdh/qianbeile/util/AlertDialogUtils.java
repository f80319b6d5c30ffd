/*
 * Builds a two-button confirmation dialog from a title, a message and two click listeners, with
 * fixed 同意 and 取消 labels. The caller decides whether the dialog can be cancelled and whether
 * touching outside dismisses it.
 */
package com.zalvolin.cdh.qianbeile.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtils {
    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private AlertDialogUtils() {
    }


    public static AlertDialog create(Context context, String title, String message,
                              DialogInterface.OnClickListener sureCallBack, DialogInterface.OnClickListener cancelCallBack, boolean isCancel, boolean isTouchOutSide) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("同意", sureCallBack)
                .setNegativeButton("取消", cancelCallBack)
                .setCancelable(isCancel)
                .create();
        // The builder does not expose outside-touch cancelling, so it is set on the built dialog
        // before returning.
        dialog.setCanceledOnTouchOutside(isTouchOutSide);
        return dialog;
    }
}
