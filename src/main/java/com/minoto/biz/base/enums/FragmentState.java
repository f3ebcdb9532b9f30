package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : fragment状态
 * </pre>
 */
public enum FragmentState {
    /**
     * kFSOnNull is a real constant. It is distinct from a null reference.
     */
    kFSOnNull,
    kFSOnHidden,
    kFSOnShow,
}
