package com.minoto.biz.base.utils;

import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches the system screenshot folders while started and passes the path of each finished
 * screenshot to the callback. The callback runs on the observer thread, not the main thread.
 */
public class FileObserverUtils {

    public interface SnapShotCallBack {
        void onSnapShot(String path);
    }

    private static final List<FileObserver> sObservers = new ArrayList<>();
    private static volatile SnapShotCallBack sSnapShotCallBack;

    public static void setSnapShotCallBack(SnapShotCallBack callBack) {
        sSnapShotCallBack = callBack;
    }

    public static synchronized void startSnapshotWatching() {
        if (!sObservers.isEmpty()) {
            return;
        }
        for (File dir : screenshotDirs()) {
            if (!dir.isDirectory()) {
                continue;
            }
            final String dirPath = dir.getAbsolutePath();
            FileObserver observer = new FileObserver(dirPath, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
                @Override
                public void onEvent(int event, String path) {
                    SnapShotCallBack callBack = sSnapShotCallBack;
                    // Names starting with "." are files still being written by the media store, which
                    // renames them when done (MOVED_TO).
                    if (callBack == null || path == null || path.startsWith(".")) {
                        return;
                    }
                    callBack.onSnapShot(new File(dirPath, path).getAbsolutePath());
                }
            };
            observer.startWatching();
            sObservers.add(observer);
        }
    }

    public static synchronized void stopSnapshotWatching() {
        for (FileObserver observer : sObservers) {
            observer.stopWatching();
        }
        sObservers.clear();
    }

    private static File[] screenshotDirs() {
        return new File[]{
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots"),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots")
        };
    }
}
