/*
 * A task key with its completion flag.
 */
package com.minoto.biz.base.bean;

public class TaskLeftBean {
    /**
     * 标识任务
     */
    public String taskName;
    /**
     * 是否完成任务     0没完成 1已完成
     */
    public int isComplete;

    /**
     * True only when taskName is exactly "isShowPacket". taskName must be non-null, or this call
     * throws NullPointerException.
     */
    public boolean shouldHide() {
        return taskName.equals("isShowPacket");
    }
}
