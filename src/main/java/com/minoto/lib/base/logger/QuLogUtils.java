/*
 * Static logging facade over the Logger library. initLogger installs two adapters: one for logcat,
 * gated by the debug flag, and one for disk, using the CSV strategy. The v/d/i/w/e, json and xml
 * methods drop empty messages and forward the rest to Logger while either logcat or file logging
 * is on. The k family also writes to Culog when that class can be loaded at runtime.
 * Single-argument level methods prefix the simple name of the calling class, found from the stack,
 * while two-argument ones prefix the given tag.
 */
package com.minoto.lib.base.logger;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.quaveza.perfmonitor.qculog.Culog;
import com.quaveza.perfmonitor.qculog.CulogSalvage;
import com.valrotor.biz_basemodule.logger.CustomDiskLogAdapter;

import java.util.Map;

public class QuLogUtils {

    private static AndroidLogAdapter androidLogAdapter;
    private static CustomDiskLogAdapter diskLogAdapter;
    /**
     * Defaults to true, so the level methods pass their enable check even before initLogger runs.
     */
    private static boolean enableLog = true;
    private static FormatStrategy formatStrategy;
    private static UqCsvFormatStrategy csvFormatStrategy;
    /**
     * Stack frame index used in getClassName: 0 is getClassName, 1 the level method, 2 its caller.
     */
    private static final int LOG_INDEX = 2;
    private static final String DOT = ".";

    public static void initLogger(boolean isDebug, boolean isLogToFile, String tag, Context context) {
        enableLog = isDebug;
        formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(tag)
                .build();
        // The logcat adapter reads the static flag at each call, so later changes to enableLog
        // take effect without rebuilding it.
        androidLogAdapter = new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enableLog;
            }
        };
        Logger.addLogAdapter(androidLogAdapter);

        // The context must be set before build(), because a builder given no log strategy derives
        // the log directory from it.
        UqCsvFormatStrategy.initContext(context);
        csvFormatStrategy = UqCsvFormatStrategy.newBuilder().
                tag(tag).
                build();

        diskLogAdapter = new CustomDiskLogAdapter(csvFormatStrategy, isLogToFile);
        Logger.addLogAdapter(diskLogAdapter);

    }

    public static boolean isLoggingToFileEnabled() {
        // File logging counts as on only once initLogger has created the disk adapter and that
        // adapter reports itself loggable.
        return diskLogAdapter != null && diskLogAdapter.isLoggable(0, "");
    }

    public static void startLoggerToFile(boolean enable) {
        if (diskLogAdapter != null) {
            diskLogAdapter.updateDiskLogEnable(enable);
        }
    }

    /**
     * Routes to the two-argument v, with msg used as the tag.
     */
    public static void vAgora(String msg, String content) {
        v(msg, content);
    }


    public static void v(String message) {
        if (!enableLog()) {
            return;
        }
        // Null or empty messages are dropped, so getClassName runs only for a message that will be
        // passed on.
        if (!TextUtils.isEmpty(message)) {
            Logger.v(getClassName() + " ======> " + message);
        }
    }

    public static void d(String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.d(getClassName() + " ======> " + message);
        }
    }

    public static void i(String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.i(getClassName() + " ======> " + message);
        }
    }

    public static void e(String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.e(getClassName() + " ======> " + message);
        }
    }

    public static void w(String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.w(getClassName() + " ======> " + message);
        }
    }

    public static void v(String tag, String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.v(tag + " ======> " + message);
        }
    }

    public static void d(String tag, String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.d(tag + " ======> " + message);
        }
    }

    public static void i(String tag, String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.i(tag + " ======> " + message);
        }
    }

    public static void e(String tag, String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.e(tag + " ======> " + message);
        }
    }

    public static void e(String tag, String message, Throwable e) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.e(e, tag + " ======> " + message);
        }
    }

    public static void w(String tag, String message) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Logger.w(tag + "======>" + message);
        }
    }

    public static void json(String json) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            Logger.json(json);
        }
    }

    public static void xml(String xml) {
        if (!enableLog()) {
            return;
        }
        if (!TextUtils.isEmpty(xml)) {
            Logger.xml(xml);
        }
    }

    public static String getStacks(int stackCount, String tip) {
        StringBuilder infos = new StringBuilder();
        StackTraceElement[] endStackTrace = Thread.currentThread().getStackTrace();
        // Frames start at index 1, skipping the first, and only indexes below stackCount are kept.
        // So stackCount 4 yields at most three lines, for frames 1 to 3, each starting with tip,
        // and a stackCount of 1 or less yields an empty string.
        for (int i = 1; i < endStackTrace.length; i++) {
            if (i < stackCount) {
                infos.append(tip + " " + endStackTrace[i] + "\n");
            }
        }
        return infos.toString();
    }


    private static String getClassName() {
        if (!enableLog()) {
            return "";
        }
        String result;
        // A fresh Exception's trace starts at this method, so index 2 names whoever called v, d,
        // i, e or w. For a caller com.example.ui.MainActivity, the text after the last dot gives
        // MainActivity.
        String fullClassName = new Exception().getStackTrace()[LOG_INDEX].getClassName();
        result = fullClassName.substring(fullClassName.lastIndexOf(DOT) + 1);
        return result;
    }

    private static boolean enableLog() {
        // Calls proceed when debug output is on or the disk adapter is enabled. So enabling file
        // logging in a non-debug build lets calls reach Logger, where the logcat adapter still
        // filters them by enableLog.
        return enableLog || isLoggingToFileEnabled();
    }

    /**
     * Caches the Culog lookup: null means not yet checked, 1 found, 0 not found. Once a value is
     * stored, Class.forName is not called again.
     */
    private static Integer isSupportQculog;

    private static boolean isSupportQculog() {
        try {
            if (null == isSupportQculog) {
                Class.forName("com.quaveza.perfmonitor.qculog.Culog");
                isSupportQculog = 1;
            }
        } catch (Throwable e) {
            isSupportQculog = 0;
        }
        return 1 == isSupportQculog;
    }

    /**
     * 自定义K日志
     *
     * @param tag Logcat过滤的标签
     */
    public static void k(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The Culog write comes before the enable check, so k messages reach Culog even when
            // logcat and file logging are both off.
            wqculog(msg, false, false);
            if (!enableLog()) {
                return;
            }
            Logger.w(tag + " ======> QMsg: " + msg);
        }
    }

    public static void kJson(Object object) {
        try {
            String content;
            // A null object is logged as "{}". Any Exception from Gson serialization or from
            // logging is caught and dropped, so it does not reach the caller.
            if (object == null) {
                content = "{}";
            } else {
                content = GsonUtils.toJson(object);
            }
            if (!TextUtils.isEmpty(content)) {
                wqculog(content, true, false);
                if (!enableLog()) {
                    return;
                }
                Logger.w(" ======> QMsg: " + content);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 自定义K日志 Json
     *
     * @param json json格式字符串
     */
    public static void kJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            wqculog(json, true, false);
            if (!enableLog()) {
                return;
            }
            Logger.w(" ======> QMsg: " + json);
        }
    }

    public static void kCrash(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Crash messages go to Culog like JSON entries, without the text prefix, and with the
            // crash flag value.
            wqculog(msg, true, true);
            if (!enableLog()) {
                return;
            }
            Logger.w(" ======> QMsg: " + msg);
        }
    }

    /**
     * {@link #k(String, String)}
     */
    public static void k(String msg) {
        k("", msg);
    }

    private static void wqculog(String log, boolean isJson, boolean isCrash) {
        if (!isSupportQculog()) {
            return;
        }
        // The flag passed to Culog is 406 for normal entries and 4 for crash entries. Only
        // non-JSON entries get the "[uqulive]:" prefix.
        int logflag = 406;
        if (isCrash) {
            logflag = 4;
        }
        try {
            Culog.ins.w(logflag, (isJson ? "" : "[uqulive]:") + log);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportLog(Map<String, String> map) {
        CulogSalvage.culogSalvage(map);
    }

    public static String getLogSavePath() {
        return "";
    }

}
