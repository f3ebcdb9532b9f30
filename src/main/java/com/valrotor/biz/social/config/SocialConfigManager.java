/*
 * Supplies texts, gift ids and payment settings for the social feature from a config loaded lazily
 * through the app start manager. The group getters switch on socialGroup and read that group's
 * entry; when the config, the entry, or its send or guide block is missing they fall back to
 * built-in defaults, and a group outside 1 to 3 gets an empty string or the default value.
 * socialGroup starts at 0, so it must be set before group-specific values come back. One instance
 * is shared through a holder class.
 */
package com.valrotor.biz.social.config;

import com.minoto.biz.base.SocialConfig;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.start.IAppStartManager;

public class SocialConfigManager {

    /**
     * Stays null, and is looked up again on the next call, while the start manager or its config
     * is unavailable; once loaded it is never reloaded.
     */
    private SocialConfig config;

    /**
     * Current group, meant to hold a SocialGroup value; 0 until set, which sends every group
     * getter to its fallback.
     */
    public int socialGroup;

    /**
     * Every getter below calls this several times; after the first non-null load it is just a
     * field read.
     */
    public SocialConfig getConfig() {
        if (config == null) {
            IAppStartManager startService = ApplicationUtils.getStartManager();
            if (startService != null) {
                config = startService.getSocialConfig();
            }
        }
        return config;
    }

    private SocialConfigManager() {
    }

    public static SocialConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public int getSocialGroup() {
        return socialGroup;
    }

    /**
     * Must be called before the text, gift and payment getters to get group-specific results.
     */
    public void setSocialGroup(int socialGroup) {
        this.socialGroup = socialGroup;
    }

    /**
     * Falls back to 3 without a config; with a config the stored value is used as is, even 0.
     */
    public int getTimePendSend() {
        if (getConfig() == null) {
            return 3;
        }
        return getConfig().timePendSend;
    }

    /**
     * Same pattern as getTimePendSend with a fallback of 5.
     */
    public int getTimePendGuide() {
        if (getConfig() == null) {
            return 5;
        }
        return getConfig().timePendGuide;
    }

    /**
     * For groups 1 to 3 the configured send title is used only when the config, the group entry
     * and its send block all exist, otherwise one shared default; a configured title that is
     * itself null is returned as null. An unknown group gets an empty string.
     */
    public String getSendTitle() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null|| getConfig().group1.send == null) {
                    return "获得1个免费礼物";
                } else {
                    return getConfig().group1.send.title;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null|| getConfig().group2.send == null) {
                    return "获得1个免费礼物";
                } else {
                    return getConfig().group2.send.title;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null|| getConfig().group3.send == null) {
                    return "获得1个免费礼物";
                } else {
                    return getConfig().group3.send.title;
                }
        }
        return "";
    }

    /**
     * Same lookup as getSendTitle for the send description, with one default text for all three
     * groups.
     */
    public String getSendDescription() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null|| getConfig().group1.send == null) {
                    return "送个礼物来表达对主播的爱吧";
                } else {
                    return getConfig().group1.send.description;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null|| getConfig().group2.send == null) {
                    return "送个礼物来表达对主播的爱吧";
                } else {
                    return getConfig().group2.send.description;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null|| getConfig().group3.send == null) {
                    return "送个礼物来表达对主播的爱吧";
                } else {
                    return getConfig().group3.send.description;
                }
        }
        return "";
    }

    /**
     * Same lookup again for the send button label.
     */
    public String getSendButtonText() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null|| getConfig().group1.send == null) {
                    return "送给主播";
                } else {
                    return getConfig().group1.send.buttonText;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null|| getConfig().group2.send == null) {
                    return "送给主播";
                } else {
                    return getConfig().group2.send.buttonText;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null|| getConfig().group3.send == null) {
                    return "送给主播";
                } else {
                    return getConfig().group3.send.buttonText;
                }
        }
        return "";
    }

    /**
     * Starts from a build-dependent default, with a different id in debug builds. Group 1 needs
     * only its group entry, while groups 2 and 3 also need the send block; group 3 falls back to
     * its own debug/release pair instead of giftSn. An unknown group returns the build default.
     */
    public String getSocialGiftSn() {
        String giftSn = "14501";
        if (LiveConfig.get().isDebug()) {
            giftSn = "14463";
        }
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null) {
                    return giftSn;
                } else {
                    return getConfig().group1.socialGiftSn;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null || getConfig().group2.send == null) {
                    return giftSn;
                } else {
                    return getConfig().group2.socialGiftSn;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null || getConfig().group3.send == null) {
                    return  LiveConfig.get().isDebug() ? "14464" :"14500";
                } else {
                    return getConfig().group3.socialGiftSn;
                }
        }
        return giftSn;
    }

    /**
     * Same shape as getSocialGiftSn but reading giftSn, with its own debug/release defaults, and
     * every group needs only its group entry to use the configured value.
     */
    public String getGiftSn() {
        String giftSn = "14500";
        if (LiveConfig.get().isDebug()) {
            giftSn = "5001";
        }
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null) {
                    return giftSn;
                } else {
                    return getConfig().group1.giftSn;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null) {
                    return giftSn;
                } else {
                    return getConfig().group2.giftSn;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null) {
                    return giftSn;
                } else {
                    return getConfig().group3.giftSn;
                }
        }
        return giftSn;
    }


    /**
     * Guide title from the group's guide block, with one default for all groups and an empty
     * string for an unknown group.
     */
    public String getGuideTitle() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null || getConfig().group1.guide == null) {
                    return "主播发来一条消息";
                } else {
                    return getConfig().group1.guide.title;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null || getConfig().group2.guide == null) {
                    return "主播发来一条消息";
                } else {
                    return getConfig().group2.guide.title;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null || getConfig().group3.guide == null) {
                    return "主播发来一条消息";
                } else {
                    return getConfig().group3.guide.title;
                }
        }
        return "";
    }

    /**
     * Unlike the send texts, the guide description defaults differ: groups 1 and 3 share one text
     * and group 2 has its own.
     */
    public String getGuideDescription() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null || getConfig().group1.guide == null) {
                    return "谢谢你的礼物，能再送我一朵玫瑰吗？";
                } else {
                    return getConfig().group1.guide.description;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null || getConfig().group2.guide == null) {
                    return "谢谢你的心动，喜欢我能够加入我的粉丝团吗？";
                } else {
                    return getConfig().group2.guide.description;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null || getConfig().group3.guide == null) {
                    return "谢谢你的礼物，能再送我一朵玫瑰吗？";
                } else {
                    return getConfig().group3.guide.description;
                }
        }
        return "";
    }

    /**
     * Same split for the guide button label: groups 1 and 3 share a default and group 2 has
     * another.
     */
    public String getGuideButtonText() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null || getConfig().group1.guide == null) {
                    return "立即赠送";
                } else {
                    return getConfig().group1.guide.buttonText;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null || getConfig().group2.guide == null) {
                    return "立即加入";
                } else {
                    return getConfig().group2.guide.buttonText;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null || getConfig().group3.guide == null) {
                    return "立即赠送";
                } else {
                    return getConfig().group3.guide.buttonText;
                }
        }
        return "";
    }

    /**
     * Returns 0 when the config or group entry is missing or the group is unknown; getPayDesc
     * reads 0 as its first payment label.
     */
    public int getPayType() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null) {
                    return 0;
                } else {
                    return getConfig().group1.payType;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null) {
                    return 0;
                } else {
                    return getConfig().group2.payType;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null) {
                    return 0;
                } else {
                    return getConfig().group3.payType;
                }
        }
        return 0;
    }

    /**
     * Amount in hundredths of the displayed unit, since getPayDesc divides it by 100; defaults to
     * 10 in every missing case.
     */
    public int getPayAmount() {
        switch (getSocialGroup()) {
            case SocialGroup.SOCIAL_GROUP_1:
                if (getConfig() == null || getConfig().group1 == null) {
                    return 10;
                } else {
                    return getConfig().group1.payAmount;
                }
            case SocialGroup.SOCIAL_GROUP_2:
                if (getConfig() == null || getConfig().group2 == null) {
                    return 10;
                } else {
                    return getConfig().group2.payAmount;
                }
            case SocialGroup.SOCIAL_GROUP_3:
                if (getConfig() == null || getConfig().group3 == null) {
                    return 10;
                } else {
                    return getConfig().group3.payAmount;
                }
        }
        return 10;
    }

    /**
     * Type 0 picks the first label, type 1 the second, and any other type falls back to the first.
     * The amount is divided by 100 and shown with one decimal: type 1 with amount 10 gives the
     * second label followed by "0.1元".
     */
    public String getPayDesc() {
        int payType = getPayType();
        String payText = payType == 0 ? "微信支付" : "支付宝支付";
        if (payType != 0 && payType != 1) {
            payText = "微信支付";
        }
        return String.format("%s%.1f元", payText, getPayAmount() / 100f);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches Holder, with no
     * explicit locking.
     */
    private static class Holder {
        private static SocialConfigManager INSTANCE = new SocialConfigManager();
    }
}
