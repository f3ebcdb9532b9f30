/*
 * Reads the gift-composition section of the app start config on demand and derives two values from
 * it: whether the feature is on, and the rule image. Both accessors go through getConfig, which
 * caches the section once it turns out non-null.
 */
package com.valrotor.live.biz.giftcompose.config;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.giftcompose.GiftComposeConfig;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;

public class GiftComposeConfigManager {
    private GiftComposeConfig config;

    private GiftComposeConfigManager() {
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and only
     * once.
     */
    private static class SingletonHolder {
        private static GiftComposeConfigManager INSTANCE = new GiftComposeConfigManager();
    }

    public static GiftComposeConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Until a non-null section is found, every call re-reads the start config, so a section that
     * arrives later is still picked up. A null giftComposeConfig leaves the cache empty.
     */
    public GiftComposeConfig getConfig() {
        if (config != null) {
            return config;
        }
        StartConfigV2 config = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (config == null) {
            return null;
        }
        this.config = config.giftComposeConfig;
        return this.config;
    }

    public boolean isGiftComposeSwitch() {
        // With no config at all, the feature counts as switched on.
        if (getConfig() == null) {
            return true;
        }
        return getConfig().isEnableGiftCompose();
    }

    public String getRuleImage() {
        // The fallback is an empty string instead of null, so callers need no null check.
        if (getConfig() == null) {
            return "";
        }
        return getConfig().getRuleImage();
    }
}
