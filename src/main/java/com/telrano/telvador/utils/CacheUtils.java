/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, the
 * external cache folder as well. getTotalCacheSize adds up getFolderSize for both folders and
 * formats the byte count with getFormatSize. clearAllCache runs deleteDir on the same folders,
 * which removes their contents but keeps the folders.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external folder counts only while storage reports mounted; otherwise only the
        // internal size is formatted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                    // The recursive call empties a child folder first, because delete() fails on a
                    // folder that still holds entries.
                    child.delete();
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles() returns null for a plain file or on an I/O error, so that entry's own length
        // is its size.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 格式化单位, e.g. 0K, 12.5KB, 3.21MB.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Under 1024 bytes the result is 0K, not a byte count. Example: 1536 bytes gives 1.5
        // kilobytes, which prints as 1.50KB.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounding half-up to two places works on Double.toString's decimal text, so 12.345
            // becomes 12.35.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
