/*
 * Holds one public long packetId supplied at construction.
 */
package com.minoto.biz.base.event;

/**
 * 打开红包
 */
public class OpenRedPacketDialogEvent {

    public OpenRedPacketDialogEvent(long packetId) {
        this.packetId = packetId;
    }

    public long packetId;
}
