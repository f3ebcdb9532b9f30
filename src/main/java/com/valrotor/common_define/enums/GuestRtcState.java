package com.valrotor.common_define.enums;

/**
 * 观众端麦位连接的状态
 * 观众端的示意图
 *  [ kGRSIdle ] ======> [ kGRSWaitingConnection ] ======> [ kGRSConnecting ] ======> [ kGRSNoResponse ]
 *
 *
 * 状态变化说明
 *  空闲状态 ====》  等待连接被接受
 *  等待被接受连接状态 ====》 麦位连接被接受后
 *  连接状态 ====》 连接超时后，带数据丢包过多等一些不可弥补
 *
 */

public enum GuestRtcState {
    /**
     * The diagram above runs left to right in declaration order, starting from kGRSIdle.
     */
    kGRSIdle,                   //空闲状态
    kGRSWaitingConnection,      //等待被接受连接
    kGRSConnecting,             //连接状态
    kGRSNoResponse,             //麦位连接不可用， 需要弹出重新链接的框
}
