/*
 * Static factory for confirm dialogs with fixed OK and Cancel labels; the private constructor
 * blocks instances.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示框/确认框
 *
 */
public class AlertDialogWrapper {

  private AlertDialogWrapper() {

  }

  /**
   * 构造提示框
   */
  public static AlertDialog create(Context context, String title, String message,
      DialogInterface.OnClickListener sureCallBack, DialogInterface.OnClickListener cancelCallBack, boolean isCancel,
      boolean isTouchOutSide) {
    AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("确定", sureCallBack)
        .setNegativeButton("取消", cancelCallBack)
        .setCancelable(isCancel)
        .create();
    // Set on the built dialog, not the builder; passing true also makes the dialog cancelable even
    // when isCancel was false.
    dialog.setCanceledOnTouchOutside(isTouchOutSide);

    return dialog;
  }
}
