/*
 * Holds a living flag that the constructor sets and setLiving can replace; isLiving reads it back.
 */
package com.minoto.biz.base.event;

/**
 * 获取直播间状态
 */
public class OnGetLivingStatusEvent {

    private boolean isLiving;

    public OnGetLivingStatusEvent(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }
}
