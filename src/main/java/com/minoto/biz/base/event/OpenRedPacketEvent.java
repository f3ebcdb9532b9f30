/*
 * Holds two public flags: openDirectly starts false and changes through its setter, while
 * withoutAttention comes from the constructor and otherwise stays false.
 */
package com.minoto.biz.base.event;

/**
 * 打开红包
 */
public class OpenRedPacketEvent {


    public boolean openDirectly = false;
    public boolean withoutAttention;

    public OpenRedPacketEvent() {
    }

    public OpenRedPacketEvent(boolean withoutAttention) {
        this.withoutAttention = withoutAttention;
    }

    public void setOpenDirectly(boolean openDirectly) {
        this.openDirectly = openDirectly;
    }
}
