/*
 * A process-wide cache from text to its computed Layout. Keys are held weakly, so an entry drops
 * once its CharSequence is no longer strongly referenced elsewhere. Every instance method
 * synchronizes on the cache, so one instance can be used from several threads.
 */
package com.minoto.biz.base.widget.staticlayout;

import android.text.Layout;
import android.text.StaticLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class TextLayoutCache<T extends Layout> {
    public static TextLayoutCache<StaticLayout> STATIC_LAYOUT_CACHE = new TextLayoutCache<>();

    private Map<CharSequence, T> mLayoutPool = new WeakHashMap<>();

    public synchronized void put(CharSequence key, T layout) {
        mLayoutPool.put(key, layout);
    }

    public synchronized T get(CharSequence key) {
        return mLayoutPool.get(key);
    }

    public synchronized T remove(CharSequence key) {
        return mLayoutPool.remove(key);
    }

    public synchronized void clearCache() {
        mLayoutPool.clear();
    }

    /**
     * Empties only the shared StaticLayout cache, not other instances.
     */
    public static void clear() {
        STATIC_LAYOUT_CACHE.clearCache();
    }
}
