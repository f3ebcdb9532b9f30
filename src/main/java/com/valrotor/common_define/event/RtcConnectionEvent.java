/*
 * Carries the guest link state at the time of posting, so receivers can react to states such as
 * kGRSNoResponse.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.enums.GuestRtcState;

/**
 * 作用: agoraRtcClient TimerTask 通知外部麦位连接状态不可用
 */
public class RtcConnectionEvent{
    public GuestRtcState curState;
    public RtcConnectionEvent(GuestRtcState curState){
        this.curState = curState;
    }
}
