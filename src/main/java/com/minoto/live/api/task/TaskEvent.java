/*
 * A component event sent with ITaskApi as its source. It carries chat-task progress as two ints,
 * stored in the shared params under the keys current and total.
 */
package com.minoto.live.api.task;

import com.minoto.compmanager.UquCompEvent;

public class TaskEvent extends UquCompEvent {
    public TaskEvent(@TaskEventType int what) {
        super(ITaskApi.class, what);
    }

    public void setChatTaskProgress(int currentProgress, int totalProgress) {
        mParams.putInt("current", currentProgress);
        mParams.putInt("total", totalProgress);
    }

    public int getChatTaskCurrentProgress() {
        return mParams.getInt("current");
    }
    public int getChatTaskTotalProgress() {
        return mParams.getInt("total");
    }
}
