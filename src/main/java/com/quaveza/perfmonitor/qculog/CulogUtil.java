package com.quaveza.perfmonitor.qculog;

import android.os.Build;

import java.io.File;

/**
 * Device checks used by Culog.init.
 */
class CulogUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
    };

    /**
     * True when an su binary is found in a usual place.
     */
    static boolean isDeviceRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for ROMs signed with test keys.
     */
    static boolean isDevRom() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }
}
