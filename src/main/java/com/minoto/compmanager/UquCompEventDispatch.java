/*
 * Keeps a table from a source API and event number to an ordered, duplicate-free list of
 * destination APIs. registerEvent adds to that table. sendEvent looks up the list, resolves each
 * destination through UquCompManager with IRootApi as the caller, and calls its handleEvent. Both
 * methods lock this object while touching the table, but sendEvent delivers outside the lock.
 */
package com.minoto.compmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes UquCompEvents from a source API to the components registered for (src, event).
 */
public class UquCompEventDispatch {

    private final Map<String, List<Class<? extends IUquCompApi>>> mRoutes = new HashMap<>();

    private static String key(Class<? extends IUquCompApi> src, int event) {
        // Class name plus event number; for example, class com.x.A with event 3 gives the key
        // com.x.A#3.
        return src.getName() + "#" + event;
    }

    public synchronized void registerEvent(Class<? extends IUquCompApi> src, int event, Class<? extends IUquCompApi> dest) {
        List<Class<? extends IUquCompApi>> dests = mRoutes.get(key(src, event));
        if (dests == null) {
            dests = new ArrayList<>();
            mRoutes.put(key(src, event), dests);
        }
        if (!dests.contains(dest)) {
            dests.add(dest);
        }
    }

    /**
     * Delivers synchronously on the caller's thread to every registered destination.
     */
    public void sendEvent(UquCompEvent event) {
        if (event == null || event.src() == null) {
            return;
        }
        List<Class<? extends IUquCompApi>> dests;
        synchronized (this) {
            List<Class<? extends IUquCompApi>> found = mRoutes.get(key(event.src(), event.getEvent()));
            if (found == null) {
                return;
            }
            // The copy lets handlers register new routes during delivery without changing the list
            // being iterated.
            dests = new ArrayList<>(found);
        }
        for (Class<? extends IUquCompApi> dest : dests) {
            // A destination that resolves to null is skipped without notice.
            BaseComp comp = UquCompManager.getModule(dest, IRootApi.class);
            if (comp != null) {
                comp.handleEvent(event);
            }
        }
    }
}
