/*
 * Sums and deletes what lies inside the internal and external cache folders by walking each tree
 * recursively. getCacheSumSize adds both byte totals and passes them through formatSize, and
 * clareCacheSum empties both folders but keeps the folders themselves.
 */
package com.minevex.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's cache (internal and external cache folders): its size for the settings screen, and
 * clearing it.
 */
public class DataCleanManager {

    public static String getCacheSumSize(Context context) throws Exception {
        // The external cache folder can be null, for example with no mounted storage; folderSize
        // counts null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clareCacheSum(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which counts as 0 bytes here.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's children go first, because File.delete does not remove a non-empty
            // directory; the result of delete is not checked.
            deleteContents(child);
            child.delete();
        }
    }

    /** For example 0 gives "0K", 1536 gives "1.5K" and 3 * 1024 * 1024 gives "3M". */
    private static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("#.##");
        // For example, 1048576 bytes gives kb 1024, which is not below 1024, so mb is 1 and the
        // result is "1M". "#.##" keeps at most two decimals.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "M";
        }
        return format.format(mb / 1024) + "G";
    }
}
