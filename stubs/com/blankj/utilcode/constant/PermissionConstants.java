// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): the permission groups the app names, expanded to manifest permissions.
package com.blankj.utilcode.constant;

import android.Manifest;

public final class PermissionConstants {

    private PermissionConstants() {
    }

    /** A group name ("CAMERA", "STORAGE", "MICROPHONE", "PHONE") gives its permissions; anything else is itself. */
    public static String[] getPermissions(String permission) {
        if (permission == null) return new String[0];
        switch (permission) {
            case "CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "MICROPHONE":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "PHONE":
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            default:
                return new String[]{permission};
        }
    }
}
