/*
 * Holds the feedback entry switch and its thresholds: a time window in hours, and exit and
 * room-change counts within that window. Values are stored as given, with no validation and no
 * defaults beyond zero.
 */
package com.minoto.biz.base.bean;

/**
 * Des: 反馈开关阈值
 */

public class FeedbackConfBean {
    // 反馈按钮的开关状态
    private int feedbackDiamondSwitch;
    // 反馈入口的统计窗口时间，单位为小时
    private int feedbackExitRoomHour;
    // 反馈入口的统计窗口时间内，退出直播间的阈值
    private int feedbackExitRoomTimes;
    // 反馈入口的统计窗口时间内，切换直播间的阈值
    private int feddbackChangeRoomTimes;

    /**
     * The switch is an int rather than a boolean, and its on/off encoding is not decided in this
     * class.
     */
    public int getFeedbackDiamondSwitch() {
        return feedbackDiamondSwitch;
    }

    public void setFeedbackDiamondSwitch(int feedbackDiamondSwitch) {
        this.feedbackDiamondSwitch = feedbackDiamondSwitch;
    }

    public int getFeedbackExitRoomHour() {
        return feedbackExitRoomHour;
    }

    public void setFeedbackExitRoomHour(int feedbackExitRoomHour) {
        this.feedbackExitRoomHour = feedbackExitRoomHour;
    }

    public int getFeedbackExitRoomTimes() {
        return feedbackExitRoomTimes;
    }

    public void setFeedbackExitRoomTimes(int feedbackExitRoomTimes) {
        this.feedbackExitRoomTimes = feedbackExitRoomTimes;
    }

    /**
     * The accessor names keep the feddback spelling of the field, so any name-based mapping uses
     * that exact key.
     */
    public int getFeddbackChangeRoomTimes() {
        return feddbackChangeRoomTimes;
    }

    public void setFeddbackChangeRoomTimes(int feddbackChangeRoomTimes) {
        this.feddbackChangeRoomTimes = feddbackChangeRoomTimes;
    }
}
