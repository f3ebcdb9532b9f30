package com.minoto.compmanager.empty;

import com.minoto.compmanager.IUquComp;
import com.minoto.compmanager.IUquCompApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the empty (no-op) component per API, the fallback of UquCompManager.getModule.
 */
public final class EmptyCompManager {

    private static final Map<Class<? extends IUquCompApi>, IUquComp> sEmptyComps = new HashMap<>();

    private EmptyCompManager() {
    }

    public static synchronized void registerEmptyComp(Class<? extends IUquCompApi> apiClass, IUquComp emptyComp) {
        sEmptyComps.put(apiClass, emptyComp);
    }

    /**
     * The empty component registered for apiClass, or null when none was registered.
     */
    public static synchronized IUquComp getEmptyComp(Class<? extends IUquCompApi> apiClass) {
        return sEmptyComps.get(apiClass);
    }
}
