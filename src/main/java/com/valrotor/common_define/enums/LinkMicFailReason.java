/*
 * Names why a mic link ended without success, including a value meaning no failure.
 */
package com.valrotor.common_define.enums;

public enum  LinkMicFailReason {

    AgoraRtcFailReasonNone ,     //没有失败
    AgoraRtcFailReasonJoinFail,  // 加入频道失败
    AgoraRtcFailReasonTimeout,   //麦位连接超时
    AgoraRtcFailReasonDropped   //被踢
}
