/*
 * Builds and caches the push channels the app uses. getResolvers walks the configured PushTypes
 * and asks getResolver(PushType, Context) for a resolver only when the device supports that
 * vendor. It attaches backup resolvers and groups the results by the channel type's priority. The
 * first non-empty result is stored in a static synchronized list and returned on every later call,
 * so a different config passed afterwards has no effect.
 */
package com.norvarel.framework.push.support.basic;

import android.content.Context;

import com.coloros.mcssdk.PushManager;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.NullResolver;
import com.norvarel.framework.push.support.model.PushConfig;
import com.norvarel.framework.push.support.model.PushType;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelFactory {

    /**
     * Process-wide cache that this class never clears; callers get this list itself, not a copy.
     */
    private static List<AbstractPushResolver> channels = Collections.synchronizedList(new ArrayList<>());

    /**
     * Plain mapping from channel type to vendor resolver with no device check; a value not listed
     * falls to NullResolver.
     */
    public static AbstractPushResolver getResolver(ChannelType channelType) {
        switch (channelType) {
            case HuaWei:
                return new com.norvarel.framework.push.huawei.ChannelResolver();
            case ViVo:
                return new com.norvarel.framework.push.vivo.ChannelResolver();
            case Oppo:
                return new com.norvarel.framework.push.oppo.ChannelResolver();
            case XiaoMi:
                return new com.norvarel.framework.push.xiaomi.ChannelResolver();
            case Umeng:
                return new com.norvarel.framework.push.umeng.ChannelResolver();
            case MeiZu:
                return new com.norvarel.framework.push.meizu.ChannelResolver();
            case GeTui:
                return new com.norvarel.framework.push.getui.ChannelResolver();
            case Self:
                return new com.norvarel.framework.push.self.ChannelResolver();
            default:
                return new NullResolver();
        }
    }

    /**
     * Returns null when the primary vendor does not match the device, for example XiaoMi on a
     * non-MIUI phone, and the backups are dropped with it. Umeng, GeTui and Self pass without any
     * device check.
     */
    public static AbstractPushResolver getResolver(PushType t, Context context) {
        ChannelType channelType = t.getType();
        List<ChannelType> backup = t.getBackup();
        AbstractPushResolver resolver = null;
        if (channelType == ChannelType.XiaoMi && DeviceUtil.isMIUI()) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.HuaWei && DeviceUtil.isHuaWei() && PushUtil.parseString2Float(DeviceUtil.getEMUI()) >= 4.1f) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.MeiZu && MzSystemUtils.isBrandMeizu(context)) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.Oppo && PushManager.isSupportPush(context)) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.ViVo && DeviceUtil.isVivo()) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.Umeng || channelType == ChannelType.GeTui) {
            resolver = getResolver(channelType);
        } else if (channelType == ChannelType.Self) {
            resolver = getResolver(channelType);
        }
        // Backups go through the unchecked switch, so they are created whatever the device.
        if (resolver != null && null != backup) {
            resolver.backup = new ArrayList<>();
            for (ChannelType type : backup) {
                resolver.backup.add(getResolver(type));
            }
        }

        return resolver;
    }

    /**
     * 获取可用的推送通道
     */
    public static List<AbstractPushResolver> getResolvers(PushConfig config, Context context) {
        // A filled cache is returned even when config is null.
        if (channels.size() > 0) {
            return channels;
        } else {
            if (null == config) {
                return new ArrayList<>();
            }
        }
        List<AbstractPushResolver> preferResolvers = new ArrayList<>();
        List<AbstractPushResolver> tempResolvers = new ArrayList<>();
        for (PushType t : config.getTypes()) {
            AbstractPushResolver resolver = getResolver(t, context);
            if (resolver == null) continue;

            // Priority comes from the channel type, not the PushType; only 0 and 1 are kept, and
            // resolvers with any other value are dropped.
            int priority = t.getType().getPriority();
            switch (priority) {
                case 0:
                    tempResolvers.add(resolver);
                    if (null != resolver.backup) {
                        tempResolvers.addAll(resolver.backup);
                    }
                    break;
                case 1:
                    preferResolvers.add(resolver);
                    if (null != resolver.backup) {
                        preferResolvers.addAll(resolver.backup);
                    }
                    break;
                default:
                    break;
            }
        }
        // Preferred channels replace the normal ones: with one priority-1 resolver and two
        // priority-0 resolvers, only the priority-1 resolver and its backups are cached. If both
        // lists are empty, nothing is cached and the next call builds again.
        if (preferResolvers.size() > 0) {
            channels.addAll(preferResolvers);
        } else {
            if (tempResolvers.size() > 0) {
                channels.addAll(tempResolvers);
            }
        }
        return channels;
    }
}
