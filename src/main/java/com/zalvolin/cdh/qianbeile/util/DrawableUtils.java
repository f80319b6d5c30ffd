/*
 * Resizes and recolors the compound drawables and the background of a TextView. Every color change
 * goes through getNewColorDrawable, which calls mutate before tinting so other users of the same
 * drawable resource keep their color. Size changes go through changeDrawableSize, which sets the
 * bounds that setCompoundDrawables then draws with.
 */
package com.zalvolin.cdh.qianbeile.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

public class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * * 修改左边Drawable 的图片大小.
     */
    public static void changeLeftDrawableSize(TextView view, int rSize) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left drawable.
        Drawable drawableLeft = view.getCompoundDrawables()[0];
        changeDrawableSize(drawableLeft, rSize, rSize);
        // Only the resized left drawable and the existing right drawable are put back, so any top
        // or bottom drawable is removed.
        view.setCompoundDrawables(drawableLeft, null, view.getCompoundDrawables()[2], null);
    }

    /**
     * Same as the square version, but with separate width and height, for example 40 by 20 pixels.
     */
    public static void changeLeftDrawableSize(TextView view, int rWidth, int rHeight) {
        Drawable drawableLeft = view.getCompoundDrawables()[0];
        changeDrawableSize(drawableLeft, rWidth, rHeight);
        view.setCompoundDrawables(drawableLeft, null, view.getCompoundDrawables()[2], null);
    }

    /**
     * 修改背景颜色
     */
    public static void changeBackgroundColor(TextView view, int color) {
        Drawable background = view.getBackground();
        // A view without a background gets null back from getNewColorDrawable and stays without
        // one.
        view.setBackground(getNewColorDrawable(background, color));
    }

    /**
     * 修改左边Drawable 的颜色.
     */
    public static void changeLeftDrawableColor(TextView view, int color) {
        Drawable drawableLeft = view.getCompoundDrawables()[0];
        // The other three positions are passed as null, so the view ends up with only the
        // recolored left drawable; the top, right and bottom versions below clear the other sides
        // in the same way.
        view.setCompoundDrawables(getNewColorDrawable(drawableLeft, color),
                null, null, null);
    }

    public static void changeTopDrawableColor(TextView view, int color) {
        Drawable drawableTop = view.getCompoundDrawables()[1];
        view.setCompoundDrawables(null,
                getNewColorDrawable(drawableTop, color), null, null);
    }

    public static void changeRightDrawableColor(TextView view, int color) {
        Drawable drawableRight = view.getCompoundDrawables()[2];
        view.setCompoundDrawables(null, null,
                getNewColorDrawable(drawableRight, color), null);
    }

    public static void changeBottomDrawableColor(TextView view, int color) {
        Drawable drawableBottom = view.getCompoundDrawables()[3];
        view.setCompoundDrawables(null, null, null,
                getNewColorDrawable(drawableBottom, color));
    }


    /**
     * color is used as a color value, not as a resource id. Returns null when drawable is null.
     */
    public static Drawable getNewColorDrawable(Drawable drawable, int color) {
        if (drawable == null)
            return null;
        Drawable bg = DrawableCompat.wrap(drawable.mutate());
        // From Lollipop on the tint goes through DrawableCompat; older versions use an SRC_IN
        // color filter, which paints every non-transparent pixel in color and keeps its alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(bg, color);
        } else {
            bg.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return bg;
    }

    public static void changeDrawableSize(Drawable drawable, int rWidth, int rHeight) {
        if (drawable != null) {
            // The bounds start at 0,0, so the drawable is drawn at rWidth by rHeight pixels; a
            // null drawable is skipped.
            drawable.setBounds(0, 0, rWidth, rHeight);
        }
    }
}
