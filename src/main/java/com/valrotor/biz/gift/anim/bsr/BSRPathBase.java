/*
 * Base for an animation path: it holds a child view, a duration in milliseconds, placement flags
 * and a list of end listeners. BSRGiftLayout reads the child and the duration and later calls
 * notifyEnd, which is package-private, so only classes in this package can fire it.
 */
package com.valrotor.biz.gift.anim.bsr;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A child view shown for a fixed time; the end listeners are called when the time is over.
 */
public abstract class BSRPathBase {
    protected View child;
    protected long during;
    protected boolean positionInScreen;
    protected boolean alignParentBottom;
    /**
     * Null listeners are dropped when added, so notifyEnd needs no null checks.
     */
    private final List<OnAnmEndListener> endListeners = new ArrayList<>();

    public void setChild(View child) {
        this.child = child;
    }

    public View getChild() {
        return child;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public long getDuring() {
        return during;
    }

    public void setPositionInScreen(boolean positionInScreen) {
        this.positionInScreen = positionInScreen;
    }

    public void alignParentBottom() {
        alignParentBottom = true;
    }

    public void addEndListeners(OnAnmEndListener listener) {
        if (listener != null) {
            endListeners.add(listener);
        }
    }

    public void removeEndListeners() {
        endListeners.clear();
    }

    /**
     * Listeners are not cleared after they run; calling this again runs them again.
     */
    void notifyEnd() {
        // Iterates over a copy, so a listener may add or clear listeners during its callback
        // without a ConcurrentModificationException.
        for (OnAnmEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this);
        }
    }
}
