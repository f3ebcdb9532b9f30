/*
 * Creates plain threads named from a prefix and a counter starting at 1; for example, prefix io
 * yields io-1, then io-2. Priority and daemon status are inherited from the creating thread.
 */
package com.minoto.lib.base.async.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads "<name>-<n>".
 */
public class DefaultThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger(1);

    public DefaultThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, mName + "-" + mCount.getAndIncrement());
    }
}
