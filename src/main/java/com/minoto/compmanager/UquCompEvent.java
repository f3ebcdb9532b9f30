/*
 * Carries one component event: the sending API class, an integer event code and a Bundle of
 * parameters for handlers.
 */
package com.minoto.compmanager;

import android.os.Bundle;

public class UquCompEvent {
    protected Bundle mParams = new Bundle();
    protected int mEvent;
    private Class<? extends IUquCompApi> mSrc;

    public UquCompEvent(Class<? extends IUquCompApi> src, int event) {
        mSrc = src;
        mEvent = event;
    }

    public int getEvent() {
        return mEvent;
    }

    public Bundle getParams() {
        // setParams may store null, so an empty Bundle is created again on demand.
        if (mParams == null) {
            mParams = new Bundle();
        }
        return mParams;
    }

    public void setParams(Bundle params) {
        mParams = params;
    }

    public Class<? extends IUquCompApi> src() {
        return mSrc;
    }
}
