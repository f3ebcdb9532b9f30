/*
 * Tracks whether a wired headset is plugged in. The constructor reads the current state from
 * AudioManager and registers a receiver for headset-plug broadcasts, which updates the stored
 * state and notifies the listener, if one is set. release() unregisters the receiver and drops the
 * listener, after which the status keeps its last value.
 */
package com.dravarix.qttlivevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches wired headset plugging and reports it (1 plugged, 0 unplugged) to the listener.
 */
public class HeadsetDetector {
    public interface OnHeadSetDetectListener {
        int OnHeadSetDetect(int state);
    }

    private final Context mContext;
    private OnHeadSetDetectListener mListener;
    /**
     * Written in the broadcast callback and read by getHeadsetStatus from any caller thread.
     */
    private volatile int mStatus;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any state extra other than 1, including a missing one, counts as unplugged.
            mStatus = intent.getIntExtra("state", 0) == 1 ? 1 : 0;
            if (mListener != null) {
                // The int the listener returns is ignored.
                mListener.OnHeadSetDetect(mStatus);
            }
        }
    };

    /** mode is kept for callers; only wired headsets are watched. */
    public HeadsetDetector(Context context, int mode) {
        // Registering on the application context keeps the receiver from being tied to a
        // short-lived Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mStatus = am != null && am.isWiredHeadsetOn() ? 1 : 0;
        mContext.registerReceiver(mReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public void setOnHeadSetDetectListener(OnHeadSetDetectListener listener) {
        mListener = listener;
    }

    public void release(Context context) {
        try {
            // Unregisters on the stored context, not the argument; a second release throws
            // IllegalArgumentException, which is ignored.
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        mListener = null;
    }

    /** 1 when a wired headset is plugged in, else 0. */
    public int getHeadsetStatus() {
        return mStatus;
    }
}
