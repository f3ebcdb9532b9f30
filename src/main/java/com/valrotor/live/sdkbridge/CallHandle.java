package com.valrotor.live.sdkbridge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry that joins the host and the live module: implementations are attached under a key
 * (an interface name, or a name plus an instance hash) and looked up again by that key.
 */
public class CallHandle {

    private static final CallHandle INSTANCE = new CallHandle();

    private final ConcurrentHashMap<String, Object> handlers = new ConcurrentHashMap<>();

    private CallHandle() {
    }

    public static CallHandle ins() {
        return INSTANCE;
    }

    public static void attach(String key, Object handler) {
        if (key == null || handler == null) {
            return;
        }
        INSTANCE.handlers.put(key, handler);
    }

    public static void detach(String key) {
        if (key != null) {
            INSTANCE.handlers.remove(key);
        }
    }

    /**
     * The handler attached under the interface's class name, or null.
     */
    public <T> T callHandler(Class<T> clazz) {
        return callHandler(clazz, clazz.getName());
    }

    /**
     * The handler attached under the given key, or null when none is attached or it does not
     * implement the interface.
     */
    public <T> T callHandler(Class<T> clazz, String key) {
        if (key == null) {
            return null;
        }
        Object handler = handlers.get(key);
        return clazz.isInstance(handler) ? clazz.cast(handler) : null;
    }
}
