package com.dravarix.qttlivevideo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One shared timer thread for the engine's periodic tasks.
 */
public class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();
    private Timer mTimer;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    /** Runs task now and then every periodMs. A task can be started only once. */
    public synchronized void startTimerTask(TimerTask task, long periodMs) {
        if (task == null) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer("turbo-timer", true);
        }
        mTimer.schedule(task, 0, periodMs);
    }

    public synchronized void stopTimerTask(TimerTask task) {
        if (task != null) {
            task.cancel();
        }
        if (mTimer != null) {
            mTimer.purge();
        }
    }
}
