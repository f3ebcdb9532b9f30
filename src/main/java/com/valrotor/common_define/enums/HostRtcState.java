package com.valrotor.common_define.enums;

/**
 * 主播端麦位连接的状态
 *  主播端的示意图
 *  空闲状态 ====》  连接状态
 *
 */

public enum HostRtcState {
    /**
     * The host side has only two states, with no waiting or no-response step.
     */
    kGRSIdle,           //空闲状态
    kGRSConnecting,     //连接状态
}
