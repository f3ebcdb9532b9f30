package com.minoto.lib.base.async.task;

import com.minoto.lib.base.async.QuLoveThreadPool;

/**
 * Runs AbsAsyncTasks on the shared thread pool.
 */
public class QuLoveAsyncTaskSchedulers {

    public static void asyncTask(AbsAsyncTask task) {
        if (task != null) {
            QuLoveThreadPool.getThreadPool().execute(task);
        }
    }
}
