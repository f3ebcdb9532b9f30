/*
 * Reasons an RTC link attempt ended; None is the value for "no failure".
 */
package com.minoto.biz.base.enums;

/**
 * 连麦失败原因
 */
public enum LinkMicFailReason {
    AgoraRtcFailReasonNone,
    AgoraRtcFailReasonJoinFail,
    AgoraRtcFailReasonTimeout,
    AgoraRtcFailReasonDropped
}
