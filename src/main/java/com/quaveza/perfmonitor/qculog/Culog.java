/*
 * Static entry point that sets up on-disk logging and forwards log records to the CulogThread
 * writer. init prepares a culog directory under the app files dir, keeps only the log file for the
 * current day, sizes that file, starts the writer thread and sets its process mode. After a
 * successful init, the three w overloads and flush check the enable and init flags and pass each
 * call to CulogThread. The shared ins instance also holds the salvage interceptors that
 * CulogSalvage runs before it uploads the log.
 */
package com.quaveza.perfmonitor.qculog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 记录&上传日志
 *
 */

public class Culog {
    /**
     * @brief 单进程使用
     */
    public static final int CULOG_SINGLE_PROCESS = 1;
    /**
     * @brief 多进程使用
     */
    public static final int CULOG_MUTI_PROCESS = 2;

    /**
     * 直接写网络模块
     */
    public static final int NET_REQUEST_FLAG = 1;
    public static final int NET_RESPONSE_FLAG = 2;


    public static final int APP_CRASH_FLAG = 4;

    /**
     * 上报, 上传
     */
    public static final int DATA_REPORT_FLAG = 3;

    /**
     * 网络长链
     */
    public static final int LONG_LINK_FLAG = 351;
    /**
     * push
     */
    public static final int PUSH_FLAG = 402;
    /**
     * 页面业务回调
     */
    public static final int BUSINESS_FLAG = 401;

    /**
     * cpc广告
     */
    public static final int CPC_FLAG = 403;

    /**
     * 视频流
     */
    public static final int VIDEO_FLAG = 405;

    /**
     * Bounds for the flag passed to w(int, String); flags outside 1..500 are dropped before they
     * are queued.
     */
    private static final int MIN_FLAG = 1;
    private static final int MAX_FLAG = 500;

    /**
     * Result codes that the native write and flush calls return, as listed on
     * CulogProtocol.c_write; CulogThread forwards them unchanged to its CulogCallBack.
     */
    public static final int CULOG_WRITE_SUCCESS = -4010;
    public static final int CULOG_WRITE_CHECK_FAIL = -4020;
    public static final int CULOG_WRITE_OPEN_FAIL = -4030;
    public static final int CULOG_WRITE_GET_FILE_INFO_FAIL = -4040;
    public static final int CULOG_WRITE_FILE_NOT_EXIST = -4055;
    public static final int CULOG_WRITE_FTRUNCATE_FAIL = -4045;
    public static final int CULOG_WRITE_MMAP_FAIL = -4050;
    public static final int CULOG_WRITE_B_OPEN_FAIL = -4060;
    public static final int CULOG_WRITE_B_FAIL = -4070;
    public static final int CULOG_WRITE_B_SUCCESS = -4080;

    public static final int CULOG_FLUSH_SUCCESS = -5010;
    public static final int CULOG_FLUSH_FAIL = -5020;
    public static final int CULOG_FLUSH_CHECK_FAIL = -5030;


    /**
     * Set by initFile to the daily log file name; it stays null until init has run with a usable
     * context.
     */
    public static String NATIVE_FILE_NAME;
    /**
     * 5M
     */
    public static int MAX_FILE_LEN = 5 * 1024 * 1024;

    /**
     * C_R and C_N are stripped from records by CulogThread so that each record fits on one line,
     * MARK separates fields, and NEW_LINE ends each record.
     */
    static final String C_N = "\n";
    static final String C_R = "\r";
    static final String MARK = "%-%";
    public static final String PUSH_USER_AGENT = "push_qculog";

    static final String NEW_LINE = "\r\n";

    private static final String PATH = "trace-log";
    private static final String DEBUG_URL = "http://203.0.113.69/apm-server/";
    private static final String RELEASE_URL = "https://apm.example/apm-server/";
    /**
     * isInit and mEnable are both required by every write and flush; isInit also stops init from
     * starting the writer thread a second time.
     */
    private static boolean isInit;
    //是否开启写日志
    private static boolean mEnable;
    /**
     * Recorded once during init; CulogSalvage copies them into the status text it uploads when the
     * log is empty.
     */
    private static boolean root;
    private static boolean devRom;
    private static String mDirPath;
    private static boolean isDebug;

    private static final int BUSINESS_SET_MAX = 10;

    /**
     * Picks the debug or release server from the flag stored by init and appends the "trace-log"
     * path.
     */
    static String getUploadUrl() {
        StringBuilder builder = new StringBuilder(isDebug ? DEBUG_URL : RELEASE_URL);
        builder.append(PATH);
        return builder.toString();
    }

    public static final Culog ins = new Culog();

    /**
     * Read by CulogSalvage on a background task: start() is called on each interceptor, then each
     * salvageFile is called in list order.
     */
    List<CulogSalvageInterceptor> salvageInterceptorList = new ArrayList<>(8);


    PushSalvageInterceptor mInterceptor = null;

    /**
     * @param debug 发布debug包标记  true-测试环境
     */
    public static synchronized void init(Context context, boolean enable, int maxSize, boolean debug) {
        // Uses process mode 1, the single-process mode.
        init(context, enable, maxSize, debug, 1);
    }


    /**
     * @param process 1-单进程，2-多进程
     */
    public static synchronized void init(Context context, boolean enable, int maxSize, boolean debug, int process) {
        // With no context or files dir, both flags are cleared, so every later write and flush is
        // ignored.
        if (context == null || context.getFilesDir() == null) {
            isInit = false;
            mEnable = false;
            return;
        }

        // initFile runs on every call, even after a successful init, so each call re-creates the
        // current day's file and deletes any other files. mEnable is recomputed from the new
        // call's enable argument.
        mEnable = ins.initFile(context) && enable;

        // A repeated init can only change mEnable; maxSize, debug and process from a later call
        // are ignored.
        if (isInit || !mEnable) {
            return;
        }

        root = CulogUtil.isDeviceRoot();
        devRom = CulogUtil.isDevRom();

        // On a rooted device or a dev ROM, isInit stays false, so writes are dropped. mEnable can
        // still be true, which lets CulogSalvage upload its status report.
        if (root || devRom) {
            isInit = false;
            return;
        }

        isDebug = debug;

        // Sets MAX_FILE_LEN before the thread starts, because every queued write passes
        // MAX_FILE_LEN to the native call.
        ins.calFileLen(maxSize);

        // begin must come first: it creates the handler, and process_model returns without doing
        // anything while the handler is null.
        CulogThread.getInstance().begin();

        CulogThread.getInstance().process_model(process);

        isInit = true;
    }


    /**
     * Adding an interceptor already in the list, as judged by equals, does nothing; there is no
     * way to remove one.
     */
    public void addSalvageInterceptor(CulogSalvageInterceptor interceptor) {
        if (salvageInterceptorList.contains(interceptor)) {
            return;
        }
        salvageInterceptorList.add(interceptor);
    }


    /**
     * Caps maxSize at 10 before converting it to bytes. For example, 20 becomes 10, which gives
     * 10485760, and that is divided by 5 to 2097152 below API 21. Zero or negative values are not
     * clamped.
     */
    void calFileLen(int maxSize) {
        if (maxSize > 10) {
            maxSize = 10;
        }

        MAX_FILE_LEN = maxSize * 1024 * 1024;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MAX_FILE_LEN = MAX_FILE_LEN / 5;
        }
    }

    boolean initFile(Context context) {
        // Only one daily log file exists at a time: it is created if missing, and any other plain
        // file in the directory is deleted below.
        mDirPath = context.getFilesDir().getAbsolutePath() + "/culog/";
        NATIVE_FILE_NAME = getFileName();
        File rootFile = new File(mDirPath);

        try {
            FileUtil.makeDir(rootFile);
            FileUtil.makeFile(new File(rootFile, NATIVE_FILE_NAME));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The filter selects every plain file except the current one; those are deleted below, so
        // logs from earlier days are removed on init.
        File[] fileList = rootFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isFile() && !NATIVE_FILE_NAME.equals(pathname.getName());
            }
        });
        if (fileList == null || fileList.length <= 0) {
            return true;
        }

        for (File file : fileList) {
            FileUtil.safeDeleteFile(file);
        }

        return true;
    }

    /**
     * Builds "qc_" followed by the yyyy-MM-dd date. If formatting throws, the name falls back to
     * "qc_native_culog" without the prefix.
     */
    private String getFileName() {
        String format = "qc_native_culog";
        try {
            format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!TextUtils.isEmpty(format)) {
                StringBuilder builder = new StringBuilder("qc_");
                format = builder.append(format).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return format;
    }


    public static boolean isEnable() {
        return mEnable;
    }

    public static String getDirPath() {
        return mDirPath;
    }

    public static boolean isRoot() {
        return root;
    }

    public static boolean isDevRom() {
        return devRom;
    }

    /**
     * @param content 写入的内容
     */
    public void w(String content) {
        // Plain records are dropped until init has succeeded; empty or oversized content is
        // dropped later, in CulogThread.
        if (!mEnable || !isInit) {
            return;
        }

        CulogThread.getInstance().recordMsg(content);
    }


    /**
     * @param flag     分类标注
     * @param business 调用的业务信息
     */
    public void w(int flag, String business) {
        if (!mEnable || !isInit) {
            return;
        }

        // An out-of-range flag is dropped silently, without any result code.
        if (flag < MIN_FLAG || flag > MAX_FLAG) {
            return;
        }

        CulogThread.getInstance().recordMsg(flag, business);
    }

    /**
     *
     * @param flag NET_REQUEST_FLAG, NET_RESPONSE_FLAG,
     * @param netBean BaseNetBean对象
     */
    public void w(int flag, BaseNetBean netBean){

        if (!mEnable || !isInit) {
            return;
        }

        if (netBean == null) {
            return;
        }

        // Net beans are accepted only with the request or response flag; any other flag is
        // dropped.
        if (flag != NET_REQUEST_FLAG && flag != NET_RESPONSE_FLAG) {
            return;
        }

        CulogThread.getInstance().recordMsg(flag, netBean);
    }

    /**
     * 强制刷新
     */
    void flush() {
        // Package-private; CulogSalvage calls it before reading the file so that pending native
        // output reaches disk.
        if (!mEnable || !isInit) {
            return;
        }

        CulogThread.getInstance().flush();
    }


    /**
     * 单例断点信息输出拦截处理
     *
     * @param interceptor PushSalvageInterceptor
     */
    public void setPushSalvageInterceptor(PushSalvageInterceptor interceptor) {
        // Only stores and returns the interceptor; nothing in this package calls it.
        mInterceptor = interceptor;
    }

    /**
     * 获取断点信息拦截器
     *
     * @return Interceptor
     */
    public PushSalvageInterceptor getmInterceptor() {
        return mInterceptor;
    }

    /**
     * 拦截器回调
     */
    public interface PushSalvageInterceptor {

        /**
         * 是否拦截自己处理
         *
         * @param content 断点信息内容
         */
        boolean interceptor(String content);

    }
}
