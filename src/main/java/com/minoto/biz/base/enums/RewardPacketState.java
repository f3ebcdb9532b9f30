package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 红包弹窗状态
 * </pre>
 */
public enum RewardPacketState {
    /**
     * Reordering these two states changes their ordinal() values.
     */
    kRPSWaitingToOpen,
    kRPSOpen,
}
