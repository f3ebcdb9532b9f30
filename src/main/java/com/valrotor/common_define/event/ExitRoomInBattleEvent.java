package com.valrotor.common_define.event;

/**
 * No payload, so any battle details must come from somewhere else.
 */
public class ExitRoomInBattleEvent {
    /**
     * 作用: 当主播,或者嘉宾，拥有1v1 或者 1ve2 时 退出房间
     */

    public ExitRoomInBattleEvent() {
    }
}
