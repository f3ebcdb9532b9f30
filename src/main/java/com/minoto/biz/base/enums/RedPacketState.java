/*
 * Twelve constants pair a loading state with an open state for each red-packet trigger: watch,
 * chat, gift, and watch levels one to three.
 */
package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 观众一元抢红包状态
 * </pre>
 */
public enum RedPacketState {
    kRPSWatchLoading,
    kRPSWatchOpen,
    kRPSChatLoading,
    kRPSChatOpen,
    kRPSGiftLoading,
    kRPSGiftOpen,
    kRPSWatchL1Loading,
    kRPSWatchL1Open,
    kRPSWatchL2Loading,
    kRPSWatchL2Open,
    kRPSWatchL3Loading,
    kRPSWatchL3Open,
}
