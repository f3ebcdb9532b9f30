package com.dravarix.qttlivevideo;

import android.util.Log;

/**
 * Loads the engine's native libraries once per process (ijk player libraries included, since
 * VideoPlayer routes ijk's loading here) and hands out the engine handle used by the senders.
 */
public class VideoEngine {
    private static final String TAG = "TurboEngine";
    /** Load order matters: each library needs the ones before it. */
    private static final String[] LIBRARIES = {"ijkffmpeg", "ijksdl", "ijkplayer", "qttlivevideo"};
    private static final VideoEngine INSTANCE = new VideoEngine();
    private static boolean sLoaded;

    private VideoEngine() {
    }

    public static VideoEngine getInst() {
        return INSTANCE;
    }

    public static synchronized void loadLibraries() {
        if (sLoaded) {
            return;
        }
        for (String lib : LIBRARIES) {
            System.loadLibrary(lib);
            Log.i(TAG, "loaded lib" + lib + ".so");
        }
        sLoaded = true;
    }
}
