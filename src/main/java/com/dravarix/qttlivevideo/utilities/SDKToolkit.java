/*
 * Static Java side of a native media SDK: the static initializer loads the libraries and calls
 * native_init before any native method can be reached. The SDK log directory is chosen by
 * initSDKLog, which prunes old rotated files and starts native logging, and packetCurrentSdkLog
 * later zips those files from the same directory. One shared application context serves
 * netWorkState and getHardwareString, and the latter caches its GPU/CPU string in
 * SharedPreferences. Strings given to logCallback are posted to a HandlerThread built by
 * setLogListener and handed to a weakly held listener until releaseHandle tears both down. The
 * rest are native getters for stream, audio and network settings.
 */
package com.dravarix.qttlivevideo.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dravarix.qttlivevideo.CpuInfo;
import com.dravarix.qttlivevideo.VideoEngine;
import com.dravarix.qttlivevideo.quality.QualityAssurancePoly;
import com.serenegiant.glutils.EGLBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SDKToolkit {
    /**
     * Ordered scale of log levels, from 0 (no log) up to 7 (fatal).
     */
    public static final int LOG_LEVEL_NOLOG = 0;
    public static final int LOG_LEVEL_VERBOSE = 1;
    public static final int LOG_LEVEL_DETAIL = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_WARNING = 4;
    public static final int LOG_LEVEL_ERROR = 5;
    public static final int LOG_LEVEL_CRITICAL = 6;
    public static final int LOG_LEVEL_FATAL = 7;

    /**
     * The what-code that logCallback stamps on its messages and that the handler checks before
     * calling the listener.
     */
    private static final int LOG_SDK_MESSAGE = 1;
    /**
     * Set by initSDKLog; packetCurrentSdkLog falls back to the default directory while it is null
     * or empty.
     */
    private static String sdkLogPath;

    static {
        // The libraries must be loaded before native_init runs, because a native method can only
        // be bound once its library is loaded; this block runs once, on first use of the class.
        VideoEngine.loadLibraries();
        native_init();

    }

    /**
     * Stores the uid in the public static mCurUid as given, with no check, so null is accepted.
     */
    public static void setUid(String uid) {
        mCurUid = uid;
    }

    /**
     * Zips every file in sdkLogPath whose name contains "InkeSDKLog-Android" into filePath, or
     * into sdkLogPath/dist.zip when no path is given. Returns null when the log directory is
     * missing or the archive cannot be opened. Otherwise it returns the archive path, even if
     * writing failed part way.
     */
    public static String packetCurrentSdkLog(String filePath) {
        String filePathTmp;
        // This fallback lets packing run even if initSDKLog was never called.
        if (sdkLogPath == null || sdkLogPath.length() < 1) {
            sdkLogPath = "/sdcard/InkeSdkLog";
        }
        // A path of length 0 or 1 counts as missing, so "/" gives "/sdcard/InkeSdkLog/dist.zip"
        // when no log path was set.
        if (filePath == null || filePath.length() <= 1) {
            filePathTmp = sdkLogPath;
            filePathTmp += "/dist.zip";
        } else {
            filePathTmp = filePath;
        }

        File sdkLogFile = new File(sdkLogPath);
        if (!sdkLogFile.exists() || !sdkLogFile.isDirectory()) {
            return null;
        }
        File packetZipFile = new File(filePathTmp);
        if (packetZipFile.exists() && packetZipFile.isFile()) {
            packetZipFile.delete();
        }
        File zipfile = new File(filePathTmp);
        ZipOutputStream zipout = null;
        try {
            zipout = new ZipOutputStream(new FileOutputStream(zipfile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        File[] files = sdkLogFile.listFiles();
        try {
            for (int i = 0; i < files.length; i++) {
                // The prefix matches the base log name and the dashed rotated names alike, while
                // "dist.zip" does not match, so the archive never packs itself even when it sits
                // in the same directory.
                if (files[i].isFile() && files[i].getName().contains("InkeSDKLog-Android")) {
                    InputStream in = new FileInputStream(files[i]);
                    zipout.putNextEntry(new ZipEntry(files[i].getName()));
                    int data;
                    // Copies one byte per read call until read returns -1 at end of file.
                    while ((data = in.read())  != -1) {
                        zipout.write(data);
                    }
                    in.close();
                    // Only dashed names are removed after packing: a file named InkeSDKLog-Android
                    // is kept, while InkeSDKLog-Android-1 is deleted.
                    if (files[i].getName().contains("InkeSDKLog-Android-")) {
                        files[i].delete();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            zipout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filePathTmp;
    }

    /**
     * Tags app lines before they reach the native log, so "start" is written as
     * "[ANDROID_APP]start".
     */
    public static void SDKLogString(int logLevel, String logString) {
        String logStringTmp = "[ANDROID_APP]";
        logStringTmp += logString;
        sdkLogString(logLevel, logStringTmp);
    }

    /**
     * A path of length 0 or 1 selects /sdcard/InkeSdkLog. A logMode above 0 gives the native
     * logger a file prefix inside that directory; otherwise it gets a null path.
     */
    public static void initSDKLog(String logPath, int logMode, int logLevel) {
        if (logPath == null || logPath.length() <= 1) {
            sdkLogPath = "/sdcard/InkeSdkLog";
            File sdFile = new File(sdkLogPath);
            boolean bRet = false;
            bRet = sdFile.exists();
            // mkdir creates a single level and its result is not checked; if it fails, listFiles
            // below returns null and the count stays at 0.
            if (!bRet) {
                if (!sdFile.isDirectory()) {
                    sdFile.mkdir();
                }
            }
        } else {
            sdkLogPath = logPath;
        }
        if (logMode > 0) {
            String logFilePath = "";
            logFilePath = sdkLogPath;
            logFilePath += "/InkeSDKLog-Android";

            File sdFile = new File(sdkLogPath);
            File[] files = sdFile.listFiles();
            // listFiles returns null for a missing or unreadable directory, and the empty array
            // keeps the loops below harmless.
            if (files == null) {
                files = new File[0];
            }
            int logNum = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && files[i].getName().contains("InkeSDKLog-Android")) {
                    logNum++;
                }
            }
            // Too many log files: drop the rotated ones
            if (logNum > 40) {
                // The count includes the undashed base file, so with 41 matches every dashed file
                // is deleted and at most the base file remains.
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile() && files[i].getName().contains("InkeSDKLog-Android-")) {
                        files[i].delete();
                    }
                }
            }
            // The logMode value goes into the native logLevel parameter, and isChange is 0 on both
            // paths.
            initSdkLog(logFilePath, logMode, 0);
        } else {
            initSdkLog(null, logMode, 0);
        }
    }

    /**
     * Holds only an application context. netWorkState returns false and getHardwareString returns
     * null until one of the two setters has run.
     */
    private static Context globalAplicationContext = null;

    public static void setApplicationContext(Context context) {
        // Keeping getApplicationContext() instead of the passed context means this static field
        // never holds a short-lived Activity; a null context throws here.
        globalAplicationContext = context.getApplicationContext();
        Log.e("TurboEngine", "setApplicationContext globalAplicationContext:" + globalAplicationContext);
    }

    public static Context getApplicationContext() {
        if (globalAplicationContext == null) {
            return null;
        } else {
            return globalAplicationContext;
        }
    }


    public static void setContext(Context context) {
        // Same effect as setApplicationContext; only the log text differs.
        globalAplicationContext = context.getApplicationContext();
        Log.e("TurboEngine", "setContext globalAplicationContext:" + globalAplicationContext);
    }

    // 类变量
    private static HandlerThread myHandlerThread = null;
    /**
     * Held weakly so this static field does not keep the listener's owner alive; messages arriving
     * after it is collected are dropped in the handler.
     */
    private static WeakReference<LogListener> mLogListener = null;
    /**
     * Bound to myHandlerThread's looper by setLogListener; while it is null, logCallback drops
     * every string.
     */
    static Handler handler = null;

    /**
     * After this runs, logCallback does nothing until setLogListener builds a new thread and
     * handler; removeCallbacksAndMessages(null) clears everything still queued.
     */
    public static void releaseHandle() {
        if (null != myHandlerThread) {
            myHandlerThread.quit();
            myHandlerThread = null;
        }

        if (null != handler) {
            if (handler.hasMessages(LOG_SDK_MESSAGE)) {
                handler.removeMessages(LOG_SDK_MESSAGE);
            }
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 推流结果回调Interface
     */
    public interface mediaSdkPushResultListener {
        public void onMediaSdkPushResult(String info);
    }

    /**
     * 推流结果设定接口
     */
    public static void setMediaSdkPushResultListener(mediaSdkPushResultListener list) {
        // Runs at once on the caller's thread and calls the listener a single time with a fresh
        // QualityAssurancePoly's push info; the listener is not stored, and a null one throws.
        String result = "";
        result = new QualityAssurancePoly().getMediaSdkPushInfo();
        list.onMediaSdkPushResult(result);
    }

    public interface LogListener {
        public void onSDKLog(String log);
    }

    /**
     * Each call replaces the listener, but the thread and handler are built only on the first call
     * and reused by later ones.
     */
    public static void setLogListener(LogListener logListener) {
        mLogListener = new WeakReference<LogListener>(logListener);
        if (myHandlerThread == null) {
            myHandlerThread = new HandlerThread("sdklog-handler-thread");
            myHandlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(myHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The listener runs on "sdklog-handler-thread", not on the thread that called
                    // logCallback, so it must not touch UI directly.
                    if ((msg.what == LOG_SDK_MESSAGE) && (mLogListener != null)) {
                        LogListener logListener = mLogListener.get();
                        if (logListener != null) {
                            logListener.onSDKLog((String) msg.obj);
                        }
                    }
                }
            };
        }

    }

    /**
     * May be called from any thread: the string is queued on the handler and delivered in order by
     * its single looper thread.
     */
    public static void logCallback(String logString) {
        if (null == handler) {
            return;
        }
        Message message = handler.obtainMessage();
        if (null == message) {
            message = new Message();
        }
        message.what = LOG_SDK_MESSAGE;
        message.obj = logString;
        handler.sendMessage(message);
    }

    /**
     * Returns true only when an active network is both available and connected; a missing context,
     * no active network or any exception gives false.
     */
    public static boolean netWorkState() {
        boolean state = false;
        try {
            if (null != globalAplicationContext) {
                ConnectivityManager conn = (ConnectivityManager) globalAplicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (null != globalAplicationContext) {
                    NetworkInfo network = conn.getActiveNetworkInfo();
                    if (network != null && network.isAvailable() && network.isConnected()) {
                        state = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state;
    }


    public static void networkChanged() {
        // Reads the current connectivity and passes it as a true/false flag to the native layer.
        networkChangedByFlag(netWorkState());
    }

    public static String mCurUid;
    /**
     * Opened lazily in getHardwareString from the "InkeSdkGPUInfo" preferences file in private
     * mode (0).
     */
    private static SharedPreferences mCache = null;

    public static final int SDK_GET_INT_IS_FM = 1000;


    /**
     * Remembered in memory after the first successful lookup, so later calls skip both the
     * preferences and EGL.
     */
    private static String mHardwareString = null;

    /**
     * Synchronized so concurrent first calls cannot both build EGL contexts. The result looks like
     * "[renderer][cpu info]", is kept across launches in preferences, and is null while no context
     * is set.
     */
    public static synchronized String getHardwareString() {
        if (mHardwareString == null && globalAplicationContext != null) {
            mCache = globalAplicationContext.getSharedPreferences("InkeSdkGPUInfo", 0);
            String stringObj = mCache.getString("InkeSdkGPUString", null);
            // isEmpty treats a stored "" as a miss, so the value is measured again.
            if (!TextUtils.isEmpty(stringObj)) {
                mHardwareString = stringObj;
                Log.e("TurboEngine", "get gpu from cache:" + mHardwareString);
            } else {
                String gpuHw = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Query the GPU renderer through a temporary offscreen EGL context
                    EGLBase eglBase = EGLBase.createFrom(2, null, false, 0, false);
                    // glGetString needs a current GL context, and a 1x1 offscreen surface is
                    // enough to make one current.
                    eglBase.createOffscreen(1, 1).makeCurrent();
                    gpuHw = GLES20.glGetString(GLES20.GL_RENDERER);
                    // Releasing right after the query keeps this temporary context from outliving
                    // the call.
                    eglBase.release();
                }else{
                    // Below API 21 this text takes the renderer's place in the first bracket.
                    gpuHw = "API Level is lower than 21";
                }

                mHardwareString = "[" + gpuHw + "]" + "[" + CpuInfo.getInstance().getInfomation() + "]";
                // apply() writes asynchronously, so the in-memory value is already set before the
                // file is written.
                mCache.edit().putString("InkeSdkGPUString", mHardwareString).apply();
                Log.e("TurboEngine", "get gpu from GPU:" + mHardwareString);
            }
        }

        return mHardwareString;
    }

    /**
     * Each native method from here on is bound to the libraries loaded in the static initializer.
     */
    public static native String Version();

    private static native boolean initSdkLog(String logPath, int logLevel, int isChange);

    public static native void sdkLogString(int logLevel, String logString);

    public static native void completePing(String ip, String pingResultString);

    // 重设代理ip策略
    public static native void updateAddress(String server, String ips);

    public static native boolean getNeedOptimize();

    public static native String[] getOptAddress(String domain);

    // 取得流Id
    public static native String getStreamId(String url);

    // 取得房间号
    public static native String getRoomId(String url);

    public static native String getUrlHost(String url);

    // 播放前检查是否有缓存
    public static native String checkCacheURL(String url, boolean needAuth);

    public static native String getMixBGImg();

    // 检证url
    public static native boolean setParseUrl(String url);

    // 视频推向目标地址
    public static native String getForwardUrl();


    // 获取日志等级
    public static native int getSdkDebugFlag();

    // AAC配置信息
    public static native int getAACType();
    public static native int getAudioChannel();
    public static native int getAudioRate();
    public static native int getAACBitrate();

    //H264码率
    public static native int getBitrate();
    public static native int getPkBitrate();

    // 帧率
    public static native int getFps();

    // 关键帧
    public static native int getGop();

    // h264分片
    public static native int getMaxMtuSize();

    // h264 profile 值
    public static native int getProfile();

    // app层配值推流地址
    public static native int getLinkPath();

    // audio vol 增益
    public static native float getAlScale();

    // audio head phone detect
    public static native int getHeaderPhoneDetect();

    public static native int getMinDelayForChase();

    public static native int getMaxDelayForChase();

    public static native float getSlowChaseRate();

    public static native float getFastChaseRate();

    public static native boolean getEnableDRC();

    public static native boolean getEnableSpeechEngine();

    public static native boolean getClsSecondOpenEnable();

    // 取得Krns日志等级
    public static native int getKrnsDebug();

    // 取得FEC配值
    public static native int getFEC();

    // 取得VAD 配值
    public static native int getVAD();

    // 取得OPUS配值
    public static native int getOpus();

    public static native boolean getFourVideo();

    // 设置解码是硬解还是软解
    public static native int getDecoderMode();

    // 取得合唱
    public static native int getChorus();

    // 取得kron配置
    public static native int getKronosSlot();


    public static native String getKrnsUid();

    public static native String getKronosRoomID();

    public static native int getTargetWidth();

    public static native int getTargetHeight();

    public static native int getForceTcpMode();

    public static native int getPullHevc();

    public static native boolean getHevcEnable();

    public static native int getNackListSize();

    public static native int getUseYYTextureID();

    public static native boolean getNeedFastPull();

    public static native String getFastServerInfo(String server);

    public static native int getDisableFaceSei();

    public static native void audioGainControl(ByteBuffer buf);

    public static native void networkChangedByFlag(boolean state);

    private static native void native_init();

    public static String getKrnsRoomID(String url){
        if (url.length()<1){
            return "";
        }
        int endIndex = url.indexOf("?");
        if (endIndex < 0){
            endIndex = url.length();
        }
        int startIndex = url.lastIndexOf("/", endIndex);
        String roomID = url.substring(startIndex+1,endIndex);
        return roomID;
    }

    public static native int getIntValue(int type);

}
