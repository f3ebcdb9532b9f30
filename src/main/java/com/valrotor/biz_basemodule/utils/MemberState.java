/*
 * Member states: idle, or muted by an admin, by the host, or by an unknown source.
 */
package com.valrotor.biz_basemodule.utils;

/**
 * 表示主播观众不同情况下的不同状态
 */
public enum MemberState {
    MENBER_IDLE,
    MENBER_IS_SHUT_UP_BY_ADMIN,//被管理员禁言
    MENBER_IS_SHUT_UP_BY_ZHUBO,//被主播禁言
    MENBER_IS_SHUT_UP_UNKNOWN;
    private MemberState(){
    }
}
