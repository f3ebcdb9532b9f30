/*
 * Path-based file helpers built on java.io.File that report failure as null or false instead of
 * throwing. moveFileTo combines copyFileTo and deleteFile. deleteFiles empties a directory by
 * handing each subdirectory to the recursive deleteDir. The public and private printFiles call
 * each other to walk a tree and log names through LogUtil.D.
 */
package com.valrotor.biz_basemodule.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.wlf.filedownloader.util.FileUtil;

public class FileUtils {

    private static String TAG = FileUtil.class.getSimpleName();

    /**
     * Returns the existing File for any path that already exists, even a directory. Otherwise a
     * path ending in the separator yields null. Missing parent directories are created first, and
     * null is returned if that or the creation fails.
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        // 已经存在直接返回
        if (file.exists()) {
            return file;
        }

        // 是目录返回
        if (filePath.endsWith(File.separator)) {
            return null;
        }

        // 父目录不存在，创建
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return null;
            }
        }

        boolean createFileSuccess = false;

        try {
            // createNewFile returns false if the path appeared after the exists check, and that
            // also ends in null.
            createFileSuccess = file.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (createFileSuccess) {
            return file;
        }
        return null;
    }

    public static boolean moveFileTo(String fromPath, String targetPath) {
        // The source is removed only after a full copy. True is returned whatever deleteFile
        // reports, so the source can still exist on success.
        boolean result = copyFileTo(fromPath, targetPath);
        if (result) {
            deleteFile(fromPath);
            return true;

        }
        return false;
    }

    /**
     * Copies byte for byte and overwrites any existing target. Empty names, a missing source or
     * any Throwable, such as a missing target parent directory, give false.
     */
    public static boolean copyFileTo(String strFileFullName, String strNewFileFullName) {
        boolean res = false;
        try {
            if (TextUtils.isEmpty(strFileFullName) || TextUtils.isEmpty(strNewFileFullName)) {
                return res;
            }
            File srcFile = new File(strFileFullName);
            if (!srcFile.exists()) {
                return res;
            }
            int byteread = 0;
            InputStream inputStream = new FileInputStream(strFileFullName); //读入原文件
            FileOutputStream fileOutputStream = new FileOutputStream(strNewFileFullName);
            byte[] buffer = new byte[1444]; //一次读写的byte总数
            while ((byteread = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteread);
            }
            inputStream.close();
            fileOutputStream.close();
            res = true;

        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * True for directories as well as files; null or empty input gives false.
     */
    public static boolean isFileExist(String strFile) {
        boolean res = false;
        if (!TextUtils.isEmpty(strFile)) {
            File file = new File(strFile);
            res = file.exists();
        }
        return res;
    }

    public static boolean isPathExist(String strPath) {
        return isFileExist(strPath);
    }

    /**
     * Returns true without creating anything when a file or directory already exists at the path;
     * mkdirs also creates missing parents.
     */
    public static boolean createDir(String strDir) {
        boolean res = false;
        if (!TextUtils.isEmpty(strDir)) {
            if (isPathExist(strDir)) {
                res = true;
            } else {
                File file = new File(strDir);
                res = file.mkdirs();
            }
        }

        return res;
    }

    /**
     * Deletes only a regular file; a directory or a missing path gives false.
     */
    public static boolean deleteFile(String strFile) {
        boolean res = false;
        if (!TextUtils.isEmpty(strFile)) {
            File file = new File(strFile);
            if (file.isFile()) {
                res = file.delete();
            }
        }

        return res;
    }

    /**
     * Deletes the path directly if it is a file; otherwise removes the directory's contents but
     * keeps the directory itself. It returns false at the first entry that cannot be removed, and
     * earlier deletions stay done.
     */
    public static boolean deleteFiles(String strDir) {
        File dir = new File(strDir);
        if (!dir.exists()) {
            return false;
        }
        if (dir.isFile()) {
            boolean delete = dir.delete();
            return delete;
        } else {  // 目录
            for (File file : dir.listFiles()) {

                if (file.isFile()) {
                    if (!file.delete()) { // 删除每个文件
                        return false;
                    }
                } else {  // 递规的方式删除文件夹 不删除文件夹本身
                    if (!deleteDir(file.getAbsolutePath())) {// 递规的方式删除文件夹
                        return false;
                    }
                }
            }
            return true;
        }


    }

    /**
     * Same walk as deleteFiles, but once the children are gone the directory itself is deleted,
     * which would fail while any child remained.
     */
    public static boolean deleteDir(String strDir) {
        File dir = new File(strDir);
        if (!dir.exists()) {
            return false;
        }
        // 文件
        if (dir.isFile()) {
            boolean delete = dir.delete();
            return delete;
        } else {  // 目录
            for (File file : dir.listFiles()) {

                if (file.isFile()) {
                    if (!file.delete()) { // 删除每个文件
                        return false;
                    }
                } else {  // 递规的方式删除文件夹
                    if (!deleteDir(file.getAbsolutePath())) {// 递规的方式删除文件夹
                        return false;
                    }
                }
            }
            return dir.delete();// 删除目录本身
        }

    }

    /**
     * Logs the root as "TAG" plus prefix plus name, then the private overload logs the children
     * and calls back here for each subdirectory with the prefix doubled. With prefix "-", the
     * root's children get "-", a subdirectory is logged again as "TAG--sub", its children get "--"
     * and the next level "----".
     */
    public static void printFiles(String strFilePath, String prefix, boolean recusive) {
        File file = new File(strFilePath);
        if (file.exists()) {
            LogUtil.D("TAG" + prefix + file.getName());
            printFiles(file, prefix, recusive);

        }
    }

    /**
     * Any entry counts, subdirectories included; a missing path or a plain file gives false.
     */
    public static boolean hasFiles(String strDir) {
        File dir = new File(strDir);
        if (dir.exists() && dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                return true;

            }
        }
        return false;
    }

    private static void printFiles(File dir, String prefix, boolean recusive) {
        if (dir == null) {
            return;
        }
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                LogUtil.D(prefix + file.getName());
                if (recusive && file.isDirectory()) {
                    printFiles(file.getAbsolutePath(), prefix + prefix, recusive);
                }
            }
        }
    }

}
