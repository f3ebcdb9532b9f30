package com.minoto.lib.base.async.task;

/**
 * Work run by QuLoveAsyncTaskSchedulers on a pool thread.
 */
public abstract class AbsAsyncTask implements Runnable {

    protected abstract void doInBackground();

    @Override
    public final void run() {
        doInBackground();
    }
}
