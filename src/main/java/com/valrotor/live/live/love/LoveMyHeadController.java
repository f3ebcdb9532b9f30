/*
 * Counts taps inside a fixed 500 ms window that starts with the window's first tap.
 */
package com.valrotor.live.live.love;

/**
 * 点赞控制器，控制自己点了几下
 */
class LoveMyHeadController {
    private static final int THRESHOLD_COUNT = 2;//超过THRESHOLD_COUNT个头像
    private static final long MAX_TIME = 500;//0.5秒内
    private int knockCount = 0;//计数
    private long startTime = 0;//有效时间

    /**
     * 点赞控制器，控制自己点了几下
     */
    boolean knock() {
        long now = System.currentTimeMillis();
        // Taps at 0, 100 and 200 ms return false, false, true; a tap at 600 ms starts a new window
        // with count 1.
        if (now - startTime > MAX_TIME) {
            startTime = now;
            knockCount = 0;
        }
        knockCount++;
        return knockCount > THRESHOLD_COUNT;
    }

    void reset() {
        startTime = 0;
        knockCount = 0;
    }


}
