/*
 * Dialog that shows a message in the dialog_progress layout, falling back to a default loading
 * text when the message is null or empty.
 */
package com.zalvolin.cdh.projectbase.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * 加载中对话框
 */

public class CustomProgressDialog extends Dialog {
    private String message;

    public CustomProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
        // Only outside touches are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in onCreate, which runs when the dialog is first shown, so the
        // message must already be set in the constructor.
        setContentView(R.layout.dialog_progress);
        TextView tvMsg = (TextView) findViewById(R.id.tvProgressMsg);
        tvMsg.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }
}
