/*
 * Base worker thread whose subclasses override DoPreWork, DoWork and DoExit. Other threads call
 * request2DoWork, which runs a producer under the shared lock and raises a request flag. The loop
 * wakes on notify, or after at most 30 ms, and then runs DoPreWork under the lock and DoWork
 * outside it. requestExitAndWait makes the loop stop and blocks until DoExit has finished.
 */
package com.valrotor.stream;

public class CustomThread extends Thread {
    private Object mThreadLock = new Object();
    private boolean mRequest2DoWork = false;
    private boolean mShouldExit = false;
    private boolean mExited = false;
    private String mThreadName = null;

    public CustomThread(String threadName) {
        mThreadName = threadName;
    }

    @Override
    public void run() {
        // The thread name is the given name with the thread id appended.
        setName(mThreadName + getId());
        GLThreadMainLoop();

        DoExit();
        synchronized (mThreadLock) {
            mExited = true;
            mThreadLock.notifyAll();
        }
    }

    public void DoPreWork() {
    }

    public void DoWork() {
    }

    public void DoExit() {
    }

    public boolean hasUnhandleWork() {
        return mRequest2DoWork;
    }

    /**
     * The producer runs while holding mThreadLock, so it never overlaps DoPreWork. Several
     * requests made before the loop checks the flag collapse into a single DoWork call.
     */
    public void request2DoWork(Runnable Producer) {
        synchronized (mThreadLock) {
            mRequest2DoWork = true;
            Producer.run();
            mThreadLock.notifyAll();
        }
    }

    public void requestExitAndWait() {
        synchronized (mThreadLock) {
            mShouldExit = true;
            mThreadLock.notifyAll();
            // Re-checks every 30 ms; an interrupt is re-asserted on the thread while the wait
            // continues until the loop has exited.
            while (!mExited) {
                try {
                    mThreadLock.wait(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void GLThreadMainLoop() {
        while (true) {
            boolean needTodoJob = false;
            synchronized (mThreadLock) {
                try {
                    // A request made while DoWork is running is not lost: its flag stays set and
                    // is seen after this wait, which lasts at most 30 ms.
                    mThreadLock.wait(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Exit is checked before pending work, so a request still pending at exit is
                // dropped, and DoWork is not called for it.
                if (mShouldExit) return;

                if (mRequest2DoWork) {
                    needTodoJob = true;
                    DoPreWork();
                }
                mRequest2DoWork = false;
            }

            if (needTodoJob) {
                // Runs outside the lock, so requesters and requestExitAndWait are not blocked
                // while the work executes.
                DoWork();
            }
        }
    }
}
