package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 游客连麦状态
 * </pre>
 */
public enum GuestRtcState {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    kGRSIdle,
    kGRSWaitingConnection,
    kGRSConnecting,
    kGRSNoResponse,
}
