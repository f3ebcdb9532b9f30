/*
 * Finds the current process name and caches it in a static field; isMainProcess compares it with
 * the package name. getProcessName tries three sources in order and stops at the first non-empty
 * name: Application.getProcessName on API 28 and later, then the running-process list matched by
 * pid, then /proc/self/cmdline.
 */
package com.norvarel.framework.core.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ProcessUtil {

    private static String sProcessName;

    /** Name of the current process; "" if it can't be found. */
    public static String getProcessName(Context context) {
        // An empty result is cached as "", which fails this check, so a failed lookup is retried
        // on every call.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        sProcessName = name == null ? "" : name;
        return sProcessName;
    }

    /** True in the process named after the package (or when the name can't be found). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        // An unknown name counts as the main process, so code guarded by this check still runs.
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            // cmdline holds the arguments separated by zero bytes, so the name ends at the first
            // zero; for example, bytes "abc\0x" give "abc". At most 256 bytes are read, and a read
            // of -1 leaves end at 0 and gives "".
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }
}
