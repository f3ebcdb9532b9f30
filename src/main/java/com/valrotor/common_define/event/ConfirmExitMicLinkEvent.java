/*
 * Marker event with no fields; receivers act on its type alone.
 */
package com.valrotor.common_define.event;

public class ConfirmExitMicLinkEvent {
    /**
     * 作用:   房间在连麦状态，退出房间事件对话框通知
     */

    public ConfirmExitMicLinkEvent() {
    }
}
