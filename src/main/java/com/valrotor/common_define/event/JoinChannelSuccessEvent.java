/*
 * Carries the int uid with which the local side joined the link channel.
 */
package com.valrotor.common_define.event;

/**
 *
 * 作用: agoraEngineEventHandler 通知外部连麦频道连麦成功
 *
 */

public class JoinChannelSuccessEvent {
    public int uid;
    public JoinChannelSuccessEvent(int uid){
        this.uid=uid;
    }
}
