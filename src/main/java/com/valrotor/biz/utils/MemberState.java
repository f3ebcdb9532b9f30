package com.valrotor.biz.utils;

/**
 * Whether a member may speak, and when muted, who muted them if that is known.
 */
public enum MemberState {

    MENBER_IDLE, //空闲
    MENBER_IS_SHUT_UP_BY_ADMIN, //被管理员禁言
    MENBER_IS_SHUT_UP_BY_ZHUBO, //被主播禁言
    MENBER_IS_SHUT_UP_UNKNOWN, //不知道被谁禁言的
}
