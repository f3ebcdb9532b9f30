package com.valrotor.biz_basemodule.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * Simple logger which saves logs in disk in csv format. Enabled/Disable logging in disk,
 * depending on the param enableDiskLog.
 */
public class CustomDiskLogAdapter extends DiskLogAdapter {

    private boolean enableDiskLog;

    public CustomDiskLogAdapter(@NonNull FormatStrategy formatStrategy, boolean enableDiskLog) {
        super(formatStrategy);
        this.enableDiskLog = enableDiskLog;
    }

    /**
     * Priority and tag are ignored: every message goes to disk exactly when enableDiskLog is true.
     */
    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        return enableDiskLog;
    }

    /**
     * Takes effect from the next log call onward.
     */
    public void updateDiskLogEnable(boolean enableDiskLog) {
        this.enableDiskLog = enableDiskLog;
    }
}
