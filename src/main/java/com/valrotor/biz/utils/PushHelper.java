/*
 * Binds the push alias for this device. When the given alias is empty or equals "10000", it
 * substitutes the id from InnoMain.loadTuid, then passes force through to PushManager.bindAlias.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.push.PushManager;

public class PushHelper {

    public static void bindAlias(Context context, String alias, boolean force) {
        if (TextUtils.isEmpty(alias) || "10000".equals(alias)) {
            alias = InnoMain.loadTuid(context);
        }
        PushManager.bindAlias(context, alias, force);
    }
}
