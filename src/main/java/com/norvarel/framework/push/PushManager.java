/*
 * Sends push-service setup and commands to each channel resolver chosen by the saved
 * configuration. register must run first: it gives the config to the internal manager, keeps it in
 * a static field, creates the notification channel on Android 8 and later, and registers each
 * resolver. The other methods rebuild the resolver list from that stored config and the given
 * context on every call, then send the same command to each resolver.
 */
package com.norvarel.framework.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.ChannelFactory;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.PushConfig;
import com.norvarel.framework.push.support.model.PushType;

import java.util.List;

public class PushManager {

    /**
     * Set only by register and read by every other method here.
     */
    private static PushConfig config;

    public static void register(Context context, PushConfig config) {
        //初始化内部管理器
        InternalManager.config(config);

        PushManager.config = config;
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 支持android 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (O), so older devices skip this call.
            PushUtil.createNotificationChannel(notificationManager);
        }

        // Resolvers come from the config argument here, not from the static field, though both
        // hold the same object at this point.
        List<AbstractPushResolver> resolvers = ChannelFactory.getResolvers(config, context);
        for (AbstractPushResolver resolver : resolvers) {
            resolver.register(context);
        }
    }

    public static void turnOn(Context context) {
        List<AbstractPushResolver> resolvers = ChannelFactory.getResolvers(config, context);
        for (AbstractPushResolver resolver : resolvers) {
            resolver.turnOn(context);
        }
    }

    public static void turnOff(Context context) {
        List<AbstractPushResolver> resolvers = ChannelFactory.getResolvers(config, context);
        for (AbstractPushResolver resolver : resolvers) {
            resolver.turnOff(context);
        }
    }

    public static void bindAlias(Context context, String account, boolean alias) {
        List<AbstractPushResolver> resolvers = ChannelFactory.getResolvers(config, context);
        for (AbstractPushResolver resolver : resolvers) {
            resolver.bindAlias(context,account, alias);

        }
    }

    public static void subscribeTags(Context context, List<String> tags) {
         List<AbstractPushResolver> resolvers =   ChannelFactory.getResolvers(config, context);
        if(resolvers!=null&&!resolvers.isEmpty()){
            for (int i = 0;i < resolvers.size();i++){
                // Adds one tag per resolver to the caller's list before subscribing, so that list
                // must be mutable; a channel type that prints as HuaWei becomes PC_HUAWEI.
                tags.add(("PC_" + resolvers.get(i).getChannelType()).toUpperCase());
            }
        }
        for (AbstractPushResolver resolver : resolvers) {
            resolver.subscribeTags(context, tags);
        }
    }

    public static void connHms(Activity activity) {

        List<PushType> pushTypeList = config.getTypes();
        for (PushType pushType : pushTypeList) {
            // Connects only for configured HuaWei entries on a HuaWei device whose EMUI version,
            // parsed to a float, is at least 4.1; for example "4.0" parses to 4.0 and is skipped.
            if (pushType.getType() == ChannelType.HuaWei && DeviceUtil.isHuaWei() && PushUtil.parseString2Float(DeviceUtil.getEMUI()) >= 4.1f) {
                AbstractPushResolver pushResolver = ChannelFactory.getResolver(pushType.getType());
                pushResolver.connHms(activity);
            }
        }
    }
}
