/*
 * Holds one process-wide JsAndroidModelProxy in a static field; getHostProxy returns null until
 * setHostProxy has been called.
 */
package com.minoto.biz.base.web.proxy;

public class JsProxyUtils {
    private static JsAndroidModelProxy sHostProxy;

    public static void setHostProxy(JsAndroidModelProxy proxy) {
        sHostProxy = proxy;
    }

    public static JsAndroidModelProxy getHostProxy() {
        return sHostProxy;
    }
}
