/*
 * Runs a single low-priority HandlerThread that writes log records through the native
 * CulogProtocol library one at a time. The recordMsg overloads wrap content in a Message and post
 * it to CulogHandler. On the thread, the handler checks that the library loaded and that there is
 * enough free space, formats the record, writes it with the directory, file name and MAX_FILE_LEN
 * from Culog, then reports the result code to the optional callback. begin() must run before
 * anything else: until then mHandler is null and every method returns early. flush, debug and
 * process_model call the native library directly on the caller's thread.
 */
package com.quaveza.perfmonitor.qculog;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * culog写入&刷新线程
 *
 */
public class CulogThread extends HandlerThread {

    private static final CulogThread INSTANCE = new CulogThread();

    private static final long GRADE_SDCARD_SIZE = 5368709120L;

    private static final long MIN_SDCARD_SIZE = 2147483648L;

    /**
     * DEFAULT_TIME is the free-space recheck interval when space is plentiful; GRADE_TIME of zero
     * makes the check run on every message. MINUTE holds the interval currently in use and is
     * updated by isCanWrite.
     */
    private static final int DEFAULT_TIME = 1000 * 10;

    private static final int GRADE_TIME = 0;

    private static int MINUTE = DEFAULT_TIME;

    private CulogHandler mHandler;

    public static CulogThread getInstance() {
        return INSTANCE;
    }

    public CulogThread() {
        // Lowest thread priority, so log writing does not compete with app threads.
        super("culog_thread", Process.THREAD_PRIORITY_LOWEST);
    }


    void recordMsg(String content) {

        if (checkHandlerFail()) {
            return;
        }

        // Drops empty content, and content whose character count exceeds MAX_FILE_LEN.
        if (TextUtils.isEmpty(content) || content.length() > Culog.MAX_FILE_LEN) {
            return;
        }

        Message message = Message.obtain();
        message.what = CulogHandler.MSG_WRITE;
        message.obj = content;
        mHandler.sendMessage(message);
    }

    void recordMsg(int flag, String business) {

        if (checkHandlerFail()) {
            return;
        }

        if (TextUtils.isEmpty(business) || business.length() > Culog.MAX_FILE_LEN) {
            return;
        }

        Message message = Message.obtain();
        message.what = CulogHandler.FLAG_MSG_WRITE;
        message.arg1 = flag;
        message.obj = business;
        mHandler.sendMessage(message);
    }

    /**
     * No null or length check here; Culog.w already rejects a null bean.
     */
    void recordMsg(int flag, BaseNetBean baseCpcBean) {

        if (checkHandlerFail()) {
            return;
        }

        Message message = Message.obtain();
        message.what = CulogHandler.FLAG_MSG_WRITE;
        message.arg1 = flag;
        message.obj = baseCpcBean;
        mHandler.sendMessage(message);
    }

    /**
     * 强制刷新
     */
    public void flush() {

        // Runs on the caller's thread rather than being queued, and skips the call when the native
        // library did not load.
        if (checkHandlerFail()) {
            return;
        }

        if (null == mHandler.getCulogProtocol() || !CulogProtocol.isCulogSuccess()) {
            return;
        }

        try {
            mHandler.getCulogProtocol().c_flush();
        } catch (java.lang.UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return;
    }

    public void debug(boolean debug) {

        if (checkHandlerFail()) {
            return;
        }

        // Unlike flush and process_model, this call does not catch UnsatisfiedLinkError.
        if (mHandler.checkCulogProtocolFail() || !CulogProtocol.isCulogSuccess()) {
            return;
        }
        mHandler.getCulogProtocol().c_debug(debug);
    }

    public void process_model(int model) {

        if (checkHandlerFail()) {
            return;
        }

        if (null == mHandler.getCulogProtocol() || !CulogProtocol.isCulogSuccess()) {
            return;
        }
        try {
            mHandler.getCulogProtocol().c_model(model);
        } catch (java.lang.UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    /**
     * start() must run before getLooper(), which waits until the thread's looper is ready.
     * Thread.start throws if called twice; Culog.init reaches this only while isInit is false.
     */
    void begin() {
        start();
        mHandler = new CulogHandler(getLooper());
    }

    private boolean checkHandlerFail() {
        return null == mHandler;
    }


    /**
     * @return true-有能力写日志&上传断点信息，false-无能力
     */
    public boolean isCanWrite() {
        // Called from other threads, for example by CulogSalvage; if the cached result is false,
        // it re-runs the free-space check.
        return null != mHandler && mHandler.ismIsSDCardOk();
    }

    public interface CulogCallBack {
        void writeBack(int code, String path, String name);

        void flushBack(int code);
    }

    public void setBack(CulogCallBack back) {
        // Stored on the singleton; the handler reads INSTANCE.back after each native write or
        // flush.
        INSTANCE.back = back;
    }

    private CulogCallBack back;

    private static class CulogHandler extends Handler {
        /**
         * 直接写不带标题的普通信息
         */
        static final int MSG_WRITE = 10;
        /**
         * 直接写带有标题特定信息
         */
        static final int FLAG_MSG_WRITE = 11;
        /**
         * 强制刷新
         */
        static final int MSG_FLUSH = 12;

        /**
         * Shared sequence number that is incremented for each flagged text record, giving each
         * record a distinct increasing id within the process.
         */
        static AtomicLong autoLong = new AtomicLong();

        private CulogProtocol culogProtocol;

        /**
         * Created lazily and holds a single record at a time; write() clears it after every native
         * call.
         */
        private StringBuilder builder;

        private long mLastTime;

        private boolean mIsSDCardOk;

        CulogHandler(Looper looper) {
            super(looper);
            culogProtocol = new CulogProtocol();
        }

        @Override
        public void handleMessage(Message msg) {

            // If the native library failed to load, every message is discarded.
            if (checkCulogProtocolFail() || !CulogProtocol.isCulogSuccess()) {
                return;
            }

            // Rechecks free space once MINUTE has passed since the last check. When space is low,
            // MINUTE is 0, so the check runs on every message.
            if (SystemClock.elapsedRealtime() - mLastTime >= MINUTE) {
                mIsSDCardOk = isCanWrite();
            }

            if (!mIsSDCardOk) {
                return;
            }

            int flag = msg.arg1;
            // MSG_WRITE text is written without a header (flag -1). FLAG_MSG_WRITE is written with
            // a header and is routed by the type of obj.
            if (msg.what == MSG_WRITE && msg.obj instanceof String) {
                doWrite(-1, (String) msg.obj);
            } else if (msg.what == FLAG_MSG_WRITE) {
                if (msg.obj instanceof String) {
                    doWrite(flag, (String) msg.obj);
                } else if (msg.obj instanceof BaseNetBean) {
                    doWriteForNet(flag, (BaseNetBean) msg.obj);
                }

            } else if (msg.what == MSG_FLUSH) {
                int code = culogProtocol.c_flush();
                if (null != INSTANCE.back) {
                    INSTANCE.back.flushBack(code);
                }
            }
        }


        /**
         * Crash records keep inner line breaks but lose every \r and one trailing \n; all other
         * records lose every \r and \n, so each ends up on one line. A flagged record becomes, for
         * example, "401%-%<millis>%-%7%-%text\r\n", where 7 is the next autoLong value.
         */
        private void doWrite(int flag, String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }

            if (flag == Culog.APP_CRASH_FLAG) {

                if (content.contains(Culog.C_R)) {
                    content = content.replaceAll(Culog.C_R, "");
                }

                if (content.endsWith(Culog.C_N)) {
                    content = content.substring(0, content.length() - 1);
                }

            } else if (content.contains(Culog.C_R) || content.contains(Culog.C_N)) {
                // The pattern is a regular expression that matches either a carriage return or a
                // line feed.
                content = content.replaceAll("\r|\n", "");
            }
            if (null == builder) {
                builder = new StringBuilder();
            }

            if (flag == -1) {
                builder.append(content).append(Culog.NEW_LINE);
            } else {
                builder.append(flag).append(Culog.MARK)
                        .append(System.currentTimeMillis()).append(Culog.MARK)
                        .append(autoLong.incrementAndGet()).append(Culog.MARK)
                        .append(content).append(Culog.NEW_LINE);
            }

            write();
        }

        /**
         * Writes flag, bean time, bean id and the bean's toJson output, separated by MARK, with
         * line breaks removed from the JSON.
         */
        private void doWriteForNet(int flag, BaseNetBean baseCpcBean){
            if (null == baseCpcBean) {
                return;
            }

            if (null == builder) {
                builder = new StringBuilder();
            }

                String result = baseCpcBean.toJson();
                if (result.contains(Culog.C_R) || result.contains(Culog.C_N)
                        || result.contains(Culog.NEW_LINE)) {
                    result = result.replaceAll("\r|\n", "");
                }

                builder.append(flag).append(Culog.MARK)
                        .append(baseCpcBean.time).append(Culog.MARK)
                        .append(baseCpcBean.beanId).append(Culog.MARK)
                        .append(result).append(Culog.NEW_LINE);

            write();
        }

        /**
         * Each call writes exactly one record. The native side receives the directory, the daily
         * file name and the size limit on every call.
         */
        private void write() {
            try {
                int code = culogProtocol.c_write(builder.toString(),
                        Culog.getDirPath(), Culog.NATIVE_FILE_NAME,
                        Culog.MAX_FILE_LEN);

                if (null != INSTANCE.back) {
                    INSTANCE.back.writeBack(code, Culog.getDirPath(),
                            Culog.NATIVE_FILE_NAME);
                }
            } catch (java.lang.UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
            // The builder is cleared even when the native call throws, so a failed record is not
            // sent again with the next one.
            builder.delete(0, builder.length());
        }

        public boolean checkCulogProtocolFail() {
            return null == culogProtocol;
        }

        private CulogProtocol getCulogProtocol() {
            return culogProtocol;
        }

        /**
         * Measures available bytes on the data partition. Writing is allowed at MIN_SDCARD_SIZE or
         * above. Above GRADE_SDCARD_SIZE, the recheck interval becomes DEFAULT_TIME; otherwise it
         * becomes 0, so every message checks again. If StatFs throws, the result is false.
         * mLastTime is updated in every case except a null data directory.
         */
        private boolean isCanWrite() {
            boolean isCanWrite = false;
            boolean isSDCardExist = false;

            try {
                long size = -1;

                File dataFile = Environment.getDataDirectory();
                if (null == dataFile) {
                    return false;
                }

                StatFs sf = new StatFs(dataFile.getPath());
                // Below API 18, the int-returning methods are used; blockSize is a long, so the
                // product is computed as a long.
                if (android.os.Build.VERSION.SDK_INT < 18) {
                    @SuppressWarnings("deprecation")
                    long blockSize = sf.getBlockSize();
                    size = sf.getAvailableBlocks() * blockSize;
                } else {
                    long blockSize = sf.getBlockSizeLong();
                    size = sf.getAvailableBlocksLong() * blockSize;
                }

                isCanWrite = size >= MIN_SDCARD_SIZE;
                isSDCardExist = (size > GRADE_SDCARD_SIZE);

                if (isSDCardExist) {
                    MINUTE = DEFAULT_TIME;
                } else {
                    MINUTE = GRADE_TIME;
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            mLastTime = SystemClock.elapsedRealtime();

            return isCanWrite;
        }

        /**
         * Only a false result is rechecked here. Once the result is true, it stays cached until
         * handleMessage's timed recheck.
         */
        boolean ismIsSDCardOk() {
            if (!mIsSDCardOk) {
                mIsSDCardOk = isCanWrite();
            }
            return mIsSDCardOk;
        }
    }

}
