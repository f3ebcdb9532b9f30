package com.norvarel.platform.quid;

import android.content.Context;

import com.norvarel.framework.core.utils.DeviceUtil;

/**
 * The install id used as distinct id in H5 headers.
 */
public class QuidUtils {

    public static String getQuid(Context context) {
        return context == null ? "" : DeviceUtil.getUUID(context);
    }
}
