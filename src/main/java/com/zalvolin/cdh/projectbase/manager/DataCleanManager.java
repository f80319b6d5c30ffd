/*
 * Empties the app's internal and external cache directories by deleting their contents
 * recursively; the two directories themselves remain.
 */
package com.zalvolin.cdh.projectbase.manager;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */

public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // getExternalCacheDir can return null, and a null or plain file is skipped here.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child directory is emptied first because File.delete removes a directory only when
            // it is empty.
            deleteDir(child);
            child.delete();
        }
    }
}
