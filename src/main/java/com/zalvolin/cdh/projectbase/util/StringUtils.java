/*
 * Masks a mobile number or a name for display.
 */
package com.zalvolin.cdh.projectbase.util;

import android.text.TextUtils;

/**
 * 字符串工具类
 */

public class StringUtils {

    /**
     * 手机号中间四位显示为*
     */
    public static String hideMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901; shorter input is returned unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 姓名只显示最后一个字
     */
    public static String hideFullName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        // Replaces all but the last character with stars, so ABC becomes **C and a single
        // character stays as it is.
        return sb.append(name.charAt(name.length() - 1)).toString();
    }
}
