/*
 * Marker event with no data; its type alone reports a logout.
 */
package com.valrotor.common_define.event;

/**
 * 作用: 用于通知退出登录事件
 */

public class LogoutEvent {

    public LogoutEvent() {
    }
}
