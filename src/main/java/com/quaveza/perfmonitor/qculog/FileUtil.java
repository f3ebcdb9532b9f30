/*
 * Static helpers for log files: create a directory or file only when it is missing, delete with a
 * fallback to removal at JVM exit, copy one file to another, and zip one file beside itself.
 * copyFile and compressFile both stream through the private copy loop.
 */
package com.quaveza.perfmonitor.qculog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers for the log files.
 */
class FileUtil {

    static void makeDir(File dir) throws IOException {
        // An existing directory counts as success; otherwise a false from mkdirs means nothing was
        // created and is raised as an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    static void makeFile(File file) throws IOException {
        if (!file.isFile() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
    }

    static void safeDeleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            // A failed delete is not reported; the file is queued for removal when the JVM exits
            // instead.
            file.deleteOnExit();
        }
    }

    /**
     * Copies src to dest; on failure dest is removed.
     */
    static void copyFile(String src, String dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            safeDeleteFile(new File(dest));
        }
    }

    /**
     * Writes file into a zip archive next to it (name + ".zip") and returns the archive.
     */
    static File compressFile(File file) throws IOException {
        File zip = new File(file.getParentFile(), file.getName() + ".zip");
        try (InputStream in = new FileInputStream(file);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(file.getName()));
            copy(in, out);
            out.closeEntry();
        }
        return zip;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream; only the n bytes just read are written, since the last
        // chunk is usually shorter than the 8192-byte buffer.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
