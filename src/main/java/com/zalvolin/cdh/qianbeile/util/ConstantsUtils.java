/*
 * Maps the numeric authentication status codes 1 to 4 to their Chinese display labels in one
 * shared SparseArray, filled once when the class loads.
 */
package com.zalvolin.cdh.qianbeile.util;

import android.util.SparseArray;

public class ConstantsUtils {

    public static SparseArray<String> authStatus = new SparseArray<String>();

    static {
        authStatus.put(1, "未认证");
        authStatus.put(2, "认证审核中");
        authStatus.put(3, "已认证");
        authStatus.put(4, "认证失败");
    }
}
