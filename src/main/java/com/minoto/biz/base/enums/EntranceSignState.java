package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 入场状态
 * </pre>
 */
public enum EntranceSignState {
    /**
     * Order matters: reordering these constants changes their ordinal() and compareTo results.
     */
    kESSUnsigned,
    kESSSignedWithoutEntering,
    kESSSignedAlreadyEntering,
}
