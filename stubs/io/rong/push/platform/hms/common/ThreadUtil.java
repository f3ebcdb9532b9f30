// Stand-in for the RongCloud push SDK: a shared background executor.
package io.rong.push.platform.hms.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThreadUtil {
    INST;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void excute(Runnable runnable) {
        executor.execute(runnable);
    }
}
