package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 直播间状态
 * </pre>
 */
public enum LiveRoomState {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    kLRSClickCover,
    kLRSOther,
    kLRSSwipeUpOrDown,
}
