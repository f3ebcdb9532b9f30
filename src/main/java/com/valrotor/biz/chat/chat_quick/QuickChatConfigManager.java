/*
 * Keeps the latest quick-chat configuration in a lazily created, process-wide singleton and
 * returns default values while none has been stored. getInstance uses a lock only while the
 * instance is still null.
 */
package com.valrotor.biz.chat.chat_quick;

import com.minoto.biz.base.bean.quick.QuickChatConfig;

public class QuickChatConfigManager {
    private static QuickChatConfigManager manager;
    /**
     * Set to true by setConfig or setHasRequest and never reset.
     */
    private boolean hasRequest = false;
    private QuickChatConfig config;

    private QuickChatConfigManager() {
    }

    public static QuickChatConfigManager getInstance() {
        if (manager != null) {
            return manager;
        }
        synchronized (QuickChatConfigManager.class) {
            if (manager == null) {
                manager = new QuickChatConfigManager();
            }
        }
        return manager;
    }

    public void setConfig(QuickChatConfig config) {
        setHasRequest();
        this.config = config;
    }

    public void setHasRequest() {
        this.hasRequest = true;
    }

    public boolean hasRequest() {
        return hasRequest;
    }

    /**
     * Defaults to 5 until a config is stored.
     */
    public int getLevelConfig() {
        if (config == null) {
            return 5;
        }
        return config.levelConfig;
    }

    /**
     * Defaults to "0" until a config is stored.
     */
    public String getMemberConfig() {
        if (config == null) {
            return "0";
        }
        return config.memberConfig;
    }
}
