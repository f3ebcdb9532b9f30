/*
 * Process-wide IM settings held in an eagerly created singleton. Setters return the instance, so
 * the context and debug flag can be chained at start-up and read later.
 */
package com.minoto.lib.im;

import android.content.Context;

/**
 * Desc: IM 配置
 */
public final class IMConfig {

    private static final IMConfig INSTANCE = new IMConfig();

    private Context mContext;
    private boolean mDebug;

    private IMConfig() {
    }

    public static IMConfig getInstance() {
        return INSTANCE;
    }

    public IMConfig setContext(Context context) {
        mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public IMConfig setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public boolean isDebug() {
        return mDebug;
    }
}
