/*
 * Links the framework's generic push resolver to Umeng: each overridden call runs the superclass
 * version first, then delegates to the umeng ChannelManager. Alias and tag requests are checked
 * against values kept in preferences, so Umeng is called and "umeng_android" is reported only when
 * something changed, unless a full rebind is asked for. Those preference values are written in
 * ChannelManager callbacks, so they trail behind until the asynchronous calls succeed.
 */
package com.norvarel.framework.push.umeng;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.ArrayList;
import java.util.List;

public class ChannelResolver extends AbstractPushResolver {

    /**
     * Keys passed to PushUtil.getMetaConfig in initialize.
     */
    private static final String KEY_APP_SECRET = "UMENG_APP_SECRET";
    private static final String KEY_APP_KEY = "UMENG_APPKEY";

    @Override
    public ChannelType getChannelType() {
        return ChannelType.Umeng;
    }

    @Override
    public void register(Context context) {
        super.register(context);
        // Umeng is initialized on every register call, with no main-process check like the one in
        // the vivo resolver.
        initialize();
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
        ChannelManager.setUmengPushStatus(context, true);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
        ChannelManager.setUmengPushStatus(context, false);
    }

    @Override
    public void bindAlias(Context context, String alias, boolean closeOrOpen) {
        super.bindAlias(context, alias, closeOrOpen);
        // A null or empty alias returns after the superclass call, so nothing is bound, deleted or
        // reported.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        // existAlias is the last successfully bound typed alias and localAlias the last
        // default-type alias, both written by bindUmengAlias callbacks.
        String existAlias = PreferenceUtil.getString(context, "jf_push_aliasumeng_android", "");
        String localAlias = PreferenceUtil.getString(context, "jf_push_aliasumeng_androidumeng_alias_default", "");

        String deviceToken = ChannelManager.getUmengDeviceToken(context);

        // closeOrOpen true takes the incremental path, where each alias is rebound only if it
        // differs from the stored one. For example, with "a" stored and "b" requested, "a" is
        // deleted using the stored type and "b" is bound with the configured aliasType.
        if (closeOrOpen) {
            // 不相同，解绑旧的默认别名并重新绑定
            if (!alias.equals(localAlias)) {
                ChannelManager.deleteUmengAlias(context, localAlias, "umeng_alias_default");
                ChannelManager.bindUmengAlias(context, alias, "umeng_alias_default");
            }
            if (TextUtils.isEmpty(existAlias)) {
                ChannelManager.bindUmengAlias(context, alias, InternalManager.getConfig().aliasType);
            } else {
                if (!TextUtils.isEmpty(existAlias) && !alias.equals(existAlias)) {
                    ChannelManager.deleteUmengAlias(context, existAlias,
                            PreferenceUtil.getString(context, "jf_push_alias_type", ""));
                    ChannelManager.bindUmengAlias(context, alias, InternalManager.getConfig().aliasType);
                }
            }
            // The report is skipped when the alias equals the value under the self_relative key,
            // and also when no device token exists yet.
            if (!alias.equals(PreferenceUtil.getString(context, "jf_push_aliasumeng_androidself_relative", ""))) {
                //上报服务器
                if (!TextUtils.isEmpty(deviceToken)) {
                    JFPushRelationManager.bindAlias("umeng_android", deviceToken, alias);
                }
            }
        } else {
            // closeOrOpen false rebinds regardless of the stored values: any stored typed alias is
            // deleted, then both the typed and the default alias are bound and reported.
            if (!TextUtils.isEmpty(existAlias)) {
                ChannelManager.deleteUmengAlias(context, existAlias,
                        PreferenceUtil.getString(context, "jf_push_alias_type", ""));
            }

            ChannelManager.bindUmengAlias(context, alias, InternalManager.getConfig().aliasType);
            ChannelManager.bindUmengAlias(context, alias, "umeng_alias_default");
            //上报服务器
            if (!TextUtils.isEmpty(deviceToken)) {
                JFPushRelationManager.bindAlias("umeng_android", deviceToken, alias);
            }
        }
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // An empty list returns before any Umeng call, so this path never clears existing tags.
        if (tags.isEmpty()) {
            return;
        }

        // This is read before setUmengTag, which leaves the tags list as it is.
        String deviceToken = ChannelManager.getUmengDeviceToken(context);

        //设置标签
        ChannelManager.setUmengTag(context, tags);

        //没有获取到token，不进行上报
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }

        // The report compares against the JSON list under the self_relative key, not the key
        // setUmengTag writes, and a differing list is reported in full.
        List<String> localTags = new ArrayList<>();
        String tagString = PreferenceUtil.getString(context, "jf_push_tagsumeng_androidself_relative", "");
        if (!TextUtils.isEmpty(tagString)) {
            localTags = JSONUtils.toListObj(tagString, String.class);
        }
        if (!PushUtil.checkTheSame(localTags, tags)) {
            //和上次订阅数据不相同，上报给服务器
            JFPushRelationManager.subscribeTag("umeng_android", deviceToken, tags);
        }
    }

    /**
     * init umeng push
     */
    private void initialize() {
        PushUtil.log("begin to init umeng channel.");
        long startTime = SystemClock.elapsedRealtime();
        // context here is the field inherited from AbstractPushResolver, not a parameter.
        String appSecret = PushUtil.getMetaConfig(context, KEY_APP_SECRET);
        String appKey = PushUtil.getMetaConfig(context, KEY_APP_KEY);
        if (App.debug) {
            // 不在日志中输出密钥明文
            PushUtil.log("config: appSecret:" + (TextUtils.isEmpty(appSecret) ? "" : "***") + ", appKey:" + appKey);
        }
        ChannelManager.initUmengPush(context, appKey, appSecret, InternalManager.getConfig().channel);
        // The timing covers only the synchronous part of init; registration completes later in its
        // callback.
        long endTime = SystemClock.elapsedRealtime();
        PushUtil.log("umeng channel init over!need time：" + (endTime - startTime) + "ms");
    }
}
