package com.minoto.lib.im;

import com.minoto.lib.im.core.IM;

/**
 * Desc: 持有当前 IM 实现
 */
public final class IMManager {

    private static IM sIM;

    private IMManager() {
    }

    public static void setIM(IM im) {
        sIM = im;
    }

    /**
     * The IM installed by setIM (IMComp.initContext installs RongIMManager).
     */
    public static IM getIM() {
        return sIM;
    }
}
