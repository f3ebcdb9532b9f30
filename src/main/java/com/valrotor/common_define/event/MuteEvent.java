package com.valrotor.common_define.event;

/**
 * 作用: PK Mute 视频
 */
public class MuteEvent {
    /**
     * Public and mutable, so any receiver can change it after the event is posted.
     */
    public boolean isMute;
    public MuteEvent(boolean isMute){
        this.isMute = isMute;
    }
}
