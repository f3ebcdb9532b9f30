// Stand-in for the wlf FileDownloader library: file helpers (callers only use the class name).
package org.wlf.filedownloader.util;

public final class FileUtil {
    private FileUtil() {
    }
}
