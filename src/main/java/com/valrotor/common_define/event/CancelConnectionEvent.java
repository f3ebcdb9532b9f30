/*
 * Carries only the room's channel id for the pending link being cancelled.
 */
package com.valrotor.common_define.event;

/**
 * 作用: 取消连麦, 观众到连麦准备状态的时候需要取消才会弹出
 */

public class CancelConnectionEvent {
    public String channelId;//为房间号
    public CancelConnectionEvent(String channelId){
        this.channelId = channelId;
    }
}
