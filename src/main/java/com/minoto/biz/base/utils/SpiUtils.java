/*
 * Looks up the app-provided IAppBridgeInterface through QKServiceManager. Any exception from the
 * lookup is swallowed and null is returned, so callers must check for null.
 */
package com.minoto.biz.base.utils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;

/**
 * 获取app实现的接口
 */
public class SpiUtils {

    // bridge interface
    public static IAppBridgeInterface getIAppBridgeInterface() {
        IAppBridgeInterface bridge = null;
        try {
            bridge = QKServiceManager.get(IAppBridgeInterface.class);
        } catch (Exception e) {
        }
        return bridge;
    }
}
