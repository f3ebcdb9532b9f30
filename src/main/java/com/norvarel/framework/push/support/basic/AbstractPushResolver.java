/*
 * Base for per-vendor push channels: every default operation only logs its own name, so a subclass
 * overrides just what its channel supports. ChannelFactory fills the backup list and flattens it
 * into the active channel list.
 */
package com.norvarel.framework.push.support.basic;

import android.app.Activity;
import android.content.Context;

import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.List;

public abstract class AbstractPushResolver {
    /**
     * Null unless the PushType names backup types; the resolvers in it skip the device checks that
     * the primary resolver had to pass.
     */
    public List<AbstractPushResolver> backup;
    protected Context context;

    public abstract ChannelType getChannelType();

    public void register(Context context) {
        PushUtil.log("register.");
        // In this class context is assigned only here, so an override that does not call super
        // leaves it null.
        this.context = context;
    }

    public void turnOn(Context context) {
        PushUtil.log("turnOn.");
    }

    public void turnOff(Context context) {
        PushUtil.log("turnOff.");
    }

    public void bindAlias(Context context, String alias, boolean isUseCache) {
        PushUtil.log("bindAlias.");
    }

    public void unBindAlias(Context context, String alias) {
        PushUtil.log("unBindAlias.");
    }

    public void subscribeTags(Context context, List<String> list) {
        PushUtil.log("subscribeTags.");
    }

    public void unSubscribeTags(Context context, List<String> list) {
        PushUtil.log("unSubscribeTags.");
    }

    public void connHms(Activity activity) {
        PushUtil.log("connHms.");
    }
}
