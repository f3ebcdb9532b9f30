package com.valrotor.stream;

/**
 * Slot for a per-frame SenseTime beauty drawer; callers only release it.
 */
public class SenseMeManager {

    /** Holds no GL resources of its own, so there is nothing to free. */
    public void release() {
    }
}
