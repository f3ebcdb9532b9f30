package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 主播连麦状态
 * </pre>
 */
public enum HostRtcState {
    /**
     * Only two states. Reordering them changes their ordinal() values.
     */
    kGRSIdle,
    kGRSConnecting,
}
