/*
 * EditText helpers. One treats blank input as empty and toasts a tip. The other adds a right-side
 * clear icon that shows while there is text and empties the field when tapped.
 */
package com.zalvolin.cdh.projectbase.util;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 控件工具类
 */

public class ViewUtil {

    /**
     * 输入框为空时提示tip
     *
     * @return true 为空
     */
    public static boolean checkEditEmpty(EditText editText, String tip) {
        // Whitespace-only input counts as empty, and the toast needs ToastUtils.init to have run.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShort(tip);
            return true;
        }
        return false;
    }

    /**
     * 输入框有内容时在右侧显示清除按钮
     */
    public static void setEditWithClearButton(final EditText editText, int iconRes) {
        final Drawable clear = editText.getResources().getDrawable(iconRes);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // intrinsic size first.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] ds = editText.getCompoundDrawables();
                // Keeps the left, top and bottom drawables and changes only the right slot.
                editText.setCompoundDrawables(ds[0], ds[1], s.length() > 0 ? clear : null, ds[3]);
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable right = editText.getCompoundDrawables()[2];
                // Counts as a hit only on release to the right of the icon's left edge. With width
                // 600, right padding 20 and a 40 px icon, any x above 540 clears the field.
                // Clearing fires afterTextChanged, which removes the icon again.
                if (right != null && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() > editText.getWidth() - editText.getPaddingRight() - right.getIntrinsicWidth()) {
                    editText.setText("");
                    return true;
                }
                // Other touches return false, so normal cursor placement and focus still happen.
                return false;
            }
        });
    }
}
