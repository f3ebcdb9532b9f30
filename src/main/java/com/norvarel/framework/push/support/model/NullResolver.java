/*
 * Resolver that adds no behaviour of its own: each operation forwards to AbstractPushResolver
 * unchanged, and getChannelType reports no channel.
 */
package com.norvarel.framework.push.support.model;

import android.app.Activity;
import android.content.Context;

import com.norvarel.framework.push.support.basic.AbstractPushResolver;

import java.util.List;

public class NullResolver extends AbstractPushResolver {

    @Override
    public void register(Context context) {
        super.register(context);
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
    }


    @Override
    public void bindAlias(Context context, String alias, boolean isBind) {
        super.bindAlias(context, alias, isBind);
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
    }


    @Override
    public void connHms(Activity handler) {
        super.connHms(handler);
    }

    @Override
    public ChannelType getChannelType() {
        // Returns null instead of a ChannelType, so any caller that reads the type from this
        // resolver receives null.
        return null;
    }
}
