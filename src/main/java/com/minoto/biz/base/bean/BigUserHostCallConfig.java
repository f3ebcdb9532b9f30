/*
 * Holds a host-call check reply. It has a result code to compare against the RESULT_ constants,
 * plus a remaining count, prompt titles and a wait time. Values are read through getters, and only
 * anchorCallTitle has a setter.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class BigUserHostCallConfig {
    /**
     * 成功
     */
    public static final int RESULT_HOST_CALL_ENABLE = 0;

    /**
     * 大咖到期
     */
    public static final int RESULT_HOST_CALL_EXPIRED = 100046;

    /**
     * 距离呼主播倒计时 >= 5min
     */
    public static final int RESULT_HOST_CALL_INT_5MIN = 100047;

    /**
     * 不在队列 弹出支付弹窗
     */
    public static final int RESULT_HOST_CALL_NEED_QUEUE = 100048;
    /**
     * 已经在队列
     */
    public static final int RESULT_HOST_CALL_IN_QUEUE = 100049;

    // 错误码
    private int result;

    // 剩余次数
    private int num;

    // 不在队列时，提示语义
    private List<String> anchorCallTitle;

    // 在队列时 距离连麦的时间
    private long waitTime;

    public int getResult() {
        return result;
    }

    public void setAnchorCallTitle(List<String> anchorCallTitle) {
        this.anchorCallTitle = anchorCallTitle;
    }

    public List<String> getAnchorCallTitle() {
        return anchorCallTitle;
    }

    public long getWaitTime() {
        return waitTime;
    }

    /**
     * Returns the num field under the same name BigUserEquityBean uses for its count.
     */
    public int getAnchorCallNum() {
        return num;
    }
}
