// Stand-in for the RongCloud IM kit: internal module loader (no internal modules here).
package io.rong.imkit.manager;

public class InternalModuleManager {
    private static final InternalModuleManager INSTANCE = new InternalModuleManager();
    private boolean loaded;

    public static InternalModuleManager getInstance() {
        return INSTANCE;
    }

    public void onLoaded() {
        loaded = true;
    }
}
