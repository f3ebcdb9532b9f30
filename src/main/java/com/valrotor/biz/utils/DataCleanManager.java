/*
 * Measures and clears the app's internal cache directory, and also the external cache directory
 * when external storage is mounted. Both operations walk each tree recursively. Measuring sums
 * file lengths and turns the byte total into a short string. Clearing deletes children depth-first
 * before their directory.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // External cache is counted only when storage is mounted. getExternalCacheDir can still
        // return null, and getFolderSize treats that as 0 bytes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Returns false as soon as any child can't be deleted, leaving the remaining entries in place.
     * Children go first because File.delete fails on a non-empty directory.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            // list() returns null on an I/O error. The loop is then skipped, but deleting the
            // directory itself is still tried.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 0 bytes gives "0K"; otherwise K, M, G or T with two decimals. */
    private static String getFormatSize(double size) {
        // size is in bytes. For example, 3,500,000 bytes is 3417.97 KB, which is at least 1024, so
        // it divides once to about 3.338 and is formatted as "3.34MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB with values above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
