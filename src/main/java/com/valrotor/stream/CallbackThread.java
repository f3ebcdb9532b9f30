/*
 * Owns a thread running an Android Looper and gives out its Handler for posting work. The
 * constructor blocks on a latch until the new thread has created both the Looper and the Handler,
 * so getHandler returns a usable Handler once construction finishes. A single shared instance is
 * created lazily under the class lock, and ExcuteRunable runs a task on that instance and waits
 * for it to finish.
 */
package com.valrotor.stream;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class CallbackThread {
    private Looper mLooper = null;
    private Thread mThread = null;
    private Handler mHandler = null;

    public CallbackThread() {
        final CountDownLatch barrier = new CountDownLatch(1);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                mLooper = Looper.myLooper();
                mHandler = new Handler(mLooper);
                // Released only after mHandler is assigned and before Looper.loop, which blocks
                // for the thread's whole life.
                barrier.countDown();
                Looper.loop();
            }
        });
        mThread.start();
        try {
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    private static CallbackThread s_cbThread = null;

    public static Handler getCallbackThreadHandler() {
        synchronized (CallbackThread.class) {
            if (s_cbThread == null)
                s_cbThread = new CallbackThread();
            return s_cbThread.getHandler();
        }
    }


    /**
     * Blocks the caller until the task has run on the shared thread. Calling this from that thread
     * itself would never return, because the posted task cannot run while that thread waits.
     */
    public static void ExcuteRunable(final Runnable runnable) {
        Handler cbThread = getCallbackThreadHandler();
        final CountDownLatch barrier = new CountDownLatch(1);

        cbThread.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                barrier.countDown();
            }
        });
        try {
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
