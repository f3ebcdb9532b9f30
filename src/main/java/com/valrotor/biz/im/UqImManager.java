/*
 * Lazily creates and holds one shared IUQIm, built by the injected factory when one is set and as
 * an IMProxy otherwise.
 */
package com.valrotor.biz.im;

import com.valrotor.biz.basemodule.im.IUQIm;

@Deprecated
public final class UqImManager {
    private volatile static IUQIm uqIm;
    private static IUqImManagerFactory uqImManagerFactory;

    /**
     * 需在 getUqIm() 之前注入
     */
    public static void setUqImManagerFactory(IUqImManagerFactory uqImManagerFactory) {
        UqImManager.uqImManagerFactory = uqImManagerFactory;
    }

    /**
     * Double-checked locking on the volatile field. The factory is read only at first creation, so
     * one set later has no effect, and a null result leaves the field null, so the next call tries
     * again.
     */
    public static IUQIm getUqIm() {
        if (uqIm == null) {
            synchronized (UqImManager.class) {
                if (uqIm == null) {
                    if (uqImManagerFactory == null) {
                        uqIm = new IMProxy();
                    } else {
                        uqIm = uqImManagerFactory.createUqIM();
                    }
                }
            }
        }
        return uqIm;
    }
}
