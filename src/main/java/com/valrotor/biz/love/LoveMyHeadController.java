/*
 * Detects rapid repeated knocks: knock returns true from the third knock onward within a 500 ms
 * window that opens at the first knock.
 */
package com.valrotor.biz.love;

// 敲击头像控制
class LoveMyHeadController {

    // 敲击有效时间
    private static final long MAX_TIME = 500;
    // 敲击次数阈值
    private static final int THRESHOLD_COUNT = 2;

    private long startTime;
    private int knockCount;


    /**
     * 敲击
     *
     * @return 是否达到敲击次数
     */
    boolean knock() {
        boolean result = false;
        long now = System.currentTimeMillis();
        // With startTime 0 the first knock always opens a new window. Example: knocks at 0, 200
        // and 400 ms give counts 1, 2 and 3, so the third returns true, while a knock at 600 ms
        // resets the count to 1.
        if (now - startTime > MAX_TIME) {
            startTime = now;
            knockCount = 0;
        }
        knockCount++;
        if (knockCount > THRESHOLD_COUNT) {
            result = true;
        }
        return result;
    }


    void reset() {
        startTime = 0;
        knockCount = 0;
    }
}
