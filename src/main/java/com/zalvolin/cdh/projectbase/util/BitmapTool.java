/*
 * Converts dp to pixels using the display density, reports the screen width in pixels, and renders
 * a string as a black-and-white QR code bitmap.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 图片和尺寸工具类
 */

public class BitmapTool {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content) {
        try {
            // Asks for a 400 by 400 matrix, and the bitmap takes whatever size the matrix reports.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, so pixel (x, y) lands at y * w + x; set
                    // modules are black and the rest white.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Callers get null when encoding fails and must check for it.
            return null;
        }
    }
}
