/*
 * Holds a layout id and an optional window size, applies them when the dialog is first created,
 * and routes dismissal to an overridable hook. Subclasses only supply initDlgView and read their
 * views through getView.
 */
package com.zalvolin.cdh.projectbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 弹窗基类：第一次显示时加载布局并调用initDlgView，
 * 所以调用者可以在构造之后、显示之前设置子类的字段
 */
public abstract class CommonDialog extends Dialog {

    protected Context context;
    private int layoutResId;
    private int width, height;

    public CommonDialog(Context context, int layoutResId) {
        this(context, layoutResId, 0, 0);
    }

    /**
     * @param width  窗口宽度，如 MATCH_PARENT
     * @param height 窗口高度，如 WRAP_CONTENT
     */
    public CommonDialog(Context context, int layoutResId, int width, int height) {
        super(context);
        this.context = context;
        this.layoutResId = layoutResId;
        this.width = width;
        this.height = height;
        // requestWindowFeature fails once content has been added, so it has to run before the
        // setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A later call to setOnDismissListener replaces this listener, and onDismiss() is then no
        // longer called.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CommonDialog.this.onDismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // Both sizes must be non-zero; the two-argument constructor passes 0, 0 and keeps the
        // default window. MATCH_PARENT and WRAP_CONTENT are negative, so they count as set.
        if (width != 0 && height != 0) {
            // the layout draws its own background, so the window fills the given size
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(width, height);
        }
        initDlgView();
    }

    /**
     * 初始化弹窗的View，在第一次显示时调用一次
     */
    public abstract void initDlgView();

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    protected void setText(int id, String text) {
        // Works only after onCreate has set the content, and the id must belong to a TextView or
        // the assignment throws ClassCastException.
        TextView tv = getView(id);
        tv.setText(text);
    }

    /**
     * 在屏幕底部显示
     */
    public void showAtBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    /**
     * 弹窗消失时调用，子类可覆盖
     */
    public void onDismiss() {
    }
}
