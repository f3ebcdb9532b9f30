package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 底部tab
 * </pre>
 */
public enum BottomTab {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    kBTHome,
    kBTMine,
}
