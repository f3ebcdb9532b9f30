package com.minoto.lib.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on path strings. Failures come back as false or "" rather than as exceptions.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True when path is a directory with at least one entry.
     */
    public static boolean hasFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File[] files = new File(path).listFiles();
        return files != null && files.length > 0;
    }

    /**
     * Also true when the path already exists.
     */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Deletes a regular file only.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file, or empties a directory (keeping the directory itself).
     */
    public static boolean deleteFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies, then deletes the source; true once the copy succeeded.
     */
    public static boolean moveFileTo(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File from = new File(fromPath);
        if (from.renameTo(new File(toPath))) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return false;
        }
        from.delete();
        return true;
    }

    /**
     * The file's bytes as Base64 (no line breaks); "" when it can't be read.
     */
    public static String fileToBase64(String path) {
        if (!isFileExist(path)) {
            return "";
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int len;
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
