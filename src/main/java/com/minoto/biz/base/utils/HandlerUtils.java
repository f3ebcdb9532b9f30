/*
 * Runs a Runnable on the Android main thread, inline when the caller is already there, otherwise
 * posted to a main-looper Handler created at class load.
 */
package com.minoto.biz.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.minoto.lib.base.logger.QuLogUtils;

public class HandlerUtils {

    public static Handler mHandler;

    static {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void doActionAtUIThread(Runnable runnable) {
        try {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                QuLogUtils.d("-------HandlerUtils 主线程执行");
                runnable.run();
            } else {
                // A posted runnable runs later, so exceptions it throws escape this catch.
                mHandler.post(runnable);
                QuLogUtils.d("-------HandlerUtils 子线程执行");
            }
        } catch (Exception e) {
            e.printStackTrace();
            QuLogUtils.e("-------HandlerUtils err");
        }
    }
}
