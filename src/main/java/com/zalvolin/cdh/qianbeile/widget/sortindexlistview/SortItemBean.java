/*
 * A base class whose objects get a group letter from their name: a public String field named
 * realName, found by reflection on the runtime class. An initial Chinese character becomes the
 * first letter of its pinyin. Any other first character, and any missing or empty name, falls into
 * "#".
 */
package com.zalvolin.cdh.qianbeile.widget.sortindexlistview;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.lang.reflect.Field;

/**
 * SortIndexListView中数据的基类，按名字的首字母(A-Z，其他为#)分组排序
 */
public class SortItemBean {

    /**
     * 首字母，由SortIndexListView填写；transient：不参与Gson序列化
     */
    transient String sortLetter;

    /**
     * 排序用的名字：子类的realName字段(联系人和好友都有)
     */
    String getSortName() {
        try {
            // getField only finds public fields, inherited ones included. A missing field or a
            // value that is not a String throws, and the catch turns either case into null, which
            // means "#".
            Field field = getClass().getField("realName");
            return (String) field.get(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 名字首字的字母，汉字取拼音首字母
     */
    String getLetter() {
        String name = getSortName();
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // pinyin4j returns null for a character that is not Chinese, so the character itself is
        // kept. Example: "李四" gives "li3", then 'l', then 'L'.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        // Anything outside A to Z after upper-casing, such as a digit or a symbol, becomes "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
