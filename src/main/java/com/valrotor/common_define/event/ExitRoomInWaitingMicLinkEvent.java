/*
 * Empty marker event; its type alone marks a back press while the link dialog is showing.
 */
package com.valrotor.common_define.event;

public class ExitRoomInWaitingMicLinkEvent {
    /**
     *
     *  作用:  连麦对话框在出现状态,用户点击后退按钮的通知
     */

    public ExitRoomInWaitingMicLinkEvent() {

    }
}
