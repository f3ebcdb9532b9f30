package com.valrotor.biz.business.stream;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained IntDef limiting stream groups to 0, 1 and 2, which getStreamType enforces at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({StreamType.NONE, StreamType.WIFI, StreamType.WIFI_OR_4G})
public @interface StreamType {
    int NONE = 0;
    int WIFI = 1;
    int WIFI_OR_4G = 2;
}
