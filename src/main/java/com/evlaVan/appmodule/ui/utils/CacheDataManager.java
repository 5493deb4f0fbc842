/*
 * Reports and clears the app's cache. getTotalCacheSize adds up the internal cache folder, and the
 * external one only while external storage is mounted, then formats the byte total. clearAllCache
 * empties the same two folders under the same mount check. Both walks recurse into subfolders and
 * return quietly for a null or missing folder.
 */
package com.evlaVan.appmodule.ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // When storage is unmounted the external folder is skipped. getExternalCacheDir can still
        // return null while mounted, and getFolderSize turns that into 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the folder's contents; the folder itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and then nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a directory only once it is
            // empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] list = file.listFiles();
        if (list == null) {
            // listFiles gives null for a plain file, so a file passed in counts as its own length;
            // an unreadable folder counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : list) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 0 bytes gives "0K"; otherwise the size in KB, MB, GB or TB with two decimals.
     */
    private static String getFormatSize(double size) {
        // Each unit is 1024 of the one below it. For example, 500 bytes gives "0K", 1536 bytes
        // gives 1.5 KB, shown as "1.50KB", and 5242880 bytes gives 5 MB, shown as "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
