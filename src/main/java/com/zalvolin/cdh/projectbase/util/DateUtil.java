/*
 * Formats and parses dates with SimpleDateFormat in Locale.CHINA, creating a new formatter on
 * every call. It also offers three preset patterns chosen by index.
 */
package com.zalvolin.cdh.projectbase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {
    /**
     * style: 0 yyyy-MM-dd HH:mm, 1 yyyy-MM-dd HH:mm:ss, 2 yyyy-MM-dd
     */
    private static final String[] STYLES = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    public static String getTime(long millis, int style) {
        // style must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        return getDateStr(new Date(millis), STYLES[style]);
    }

    public static String getDateStr(Date date, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败时返回当前时间
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String getCurrDate() {
        return getDateStr(new Date(), STYLES[2]);
    }
}
