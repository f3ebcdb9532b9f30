/*
 * Looks up a service interface with ServiceLoader, using the interface's own class loader. It
 * takes the first provider found and caches it per interface in a static map that the synchronized
 * method guards.
 */
package com.norvarel.framework.core.service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds the implementation of a service interface through META-INF/services and keeps one instance.
 */
public class QKServiceManager {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        Object impl = sServices.get(service);
        // When no provider is listed nothing is cached, so each later call searches again and
        // returns null.
        if (impl == null) {
            Iterator<T> it = ServiceLoader.load(service, service.getClassLoader()).iterator();
            if (it.hasNext()) {
                impl = it.next();
                sServices.put(service, impl);
            }
        }
        return (T) impl;
    }
}
