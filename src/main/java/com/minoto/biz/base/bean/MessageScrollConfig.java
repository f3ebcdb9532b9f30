/*
 * Serializable settings for chat message scrolling: an on/off switch plus counts, timing and
 * height values, each behind a plain getter and setter. No method here checks ranges or how the
 * fields relate to each other. Every value is stored exactly as set, and unset ints read as 0
 * while the switch reads false.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * Desc: 消息滚动配置,站点1
 */
public class MessageScrollConfig implements Serializable {

    /**
     * 滚动开关
     */
    private boolean scrollSwitch;
    /**
     * 聊天框最大消息数（内容容易：msgReceivedStack + msgBackup + chatAdapter.getList().size）
     */
    private int maxMsgNumber;
    /**
     * 重新进入后保留的消息数
     */
    private int retainedMsgNumber;
    /**
     * 单次最大处理消息数
     */
    private int maxScrollMsgNumber;
    /**
     * 切片滚动定时时间间隔（固定）
     */
    private int scrollTime;
    /**
     * 跳片数（一次刷新消息数）
     */
    private int sliceTime;
    /**
     * 当前标注切片数（粗略估计）
     */
    private int standardSliceNumber;
    /**
     * 普通消息平均高度
     */
    private int msgAverageHeight;


    /**
     * Returns false until set, so scrolling reads as off by default.
     */
    public boolean isScrollSwitch() {
        return scrollSwitch;
    }

    public void setScrollSwitch(boolean scrollSwitch) {
        this.scrollSwitch = scrollSwitch;
    }

    public int getMaxMsgNumber() {
        return maxMsgNumber;
    }

    public void setMaxMsgNumber(int maxMsgNumber) {
        this.maxMsgNumber = maxMsgNumber;
    }

    public int getRetainedMsgNumber() {
        return retainedMsgNumber;
    }

    public void setRetainedMsgNumber(int retainedMsgNumber) {
        this.retainedMsgNumber = retainedMsgNumber;
    }

    /**
     * This count is separate from maxMsgNumber and retainedMsgNumber; the three are stored
     * independently.
     */
    public int getMaxScrollMsgNumber() {
        return maxScrollMsgNumber;
    }

    public void setMaxScrollMsgNumber(int maxScrollMsgNumber) {
        this.maxScrollMsgNumber = maxScrollMsgNumber;
    }

    /**
     * The interval is an int with no unit applied here, and 0 or negative values are stored
     * without complaint.
     */
    public int getScrollTime() {
        return scrollTime;
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    public int getSliceTime() {
        return sliceTime;
    }

    public void setSliceTime(int sliceTime) {
        this.sliceTime = sliceTime;
    }

    public int getStandardSliceNumber() {
        return standardSliceNumber;
    }

    public void setStandardSliceNumber(int standardSliceNumber) {
        this.standardSliceNumber = standardSliceNumber;
    }

    /**
     * The average height is a raw int; no density or unit conversion happens in this class.
     */
    public int getMsgAverageHeight() {
        return msgAverageHeight;
    }

    public void setMsgAverageHeight(int msgAverageHeight) {
        this.msgAverageHeight = msgAverageHeight;
    }
}
