package com.minoto.lib.im;

import com.minoto.lib.im.core.IM;
import com.minoto.lib.im.rong.RongIMManager;

/**
 * Desc: 持有当前 IM 实现
 */
public final class IMManager {

    /** RongIMManager until setIM installs another; IMComp.initContext initialises it. */
    private static IM sIM = RongIMManager.getInstance();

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
