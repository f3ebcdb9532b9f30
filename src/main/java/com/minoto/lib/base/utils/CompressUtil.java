/*
 * Writes and reads standard zip archives through java.util.zip streams; the password argument of
 * both public methods is accepted but never read. zip walks the source tree through the recursive
 * addEntry, and unzip streams each entry back to disk. Both paths use the shared 8 KB copy loop.
 */
package com.minoto.lib.base.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip and unzip with java.util.zip. Password-protected archives are not supported; callers pass
 * an empty password.
 */
public class CompressUtil {

    /**
     * Zips a file or a directory's contents into zipPath.
     *
     * @return zipPath, or null when zipping failed
     */
    public static String zip(String srcPath, String zipPath, String password) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return null;
        }
        File zipFile = new File(zipPath);
        // A bare file name has no parent, hence the null check. The result of mkdirs is ignored; a
        // missing folder surfaces as the stream failing to open, which the catch below handles.
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // A directory's children become top-level entries, so zipping dir holding a.txt gives
            // the entry a.txt, not dir/a.txt.
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // Skips the archive when it is written inside the source directory, so it
                        // is not read into its own output; only the top level is checked.
                        if (!child.getAbsolutePath().equals(zipFile.getAbsolutePath())) {
                            addEntry(out, child, child.getName());
                        }
                    }
                }
            } else {
                addEntry(out, src, src.getName());
            }
        } catch (IOException e) {
            // Any IO error, including failing to open the output, deletes the partial archive and
            // returns null.
            zipFile.delete();
            return null;
        }
        return zipPath;
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks a directory entry, so empty folders survive the round trip.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * Extracts zipPath into destDir (created when missing).
     */
    public static void unzip(String zipPath, String destDir, String password) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (TextUtils.isEmpty(entry.getName())) {
                    continue;
                }
                File target = new File(dest, entry.getName());
                // Canonical paths resolve .. and links, so an entry like ../x that would land
                // outside destDir aborts the whole extraction with an IOException. Files already
                // written stay on disk.
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parents are created because an archive may list a file before, or without,
                    // its directory entry.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // copy reads until -1, which ZipInputStream returns at the end of the
                        // current entry rather than at the end of the archive.
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
