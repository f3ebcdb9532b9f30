/*
 * Holds start-up configuration parsed from JSON with Gson and serialized back by toJson.
 * @SerializedName maps the keys "chat", "lottery", "giftCompose" and "yyBeauty" to differently
 * named fields, and every other field uses its own name as its key. The class has only the
 * implicit no-arg constructor, which Gson uses, so any field with an initializer keeps that value
 * when its key is missing from the payload.
 */
package com.minoto.biz.base.manager.start.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.SocialConfig;
import com.minoto.biz.base.bean.ChatConfig;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.MessageScrollConfig;
import com.minoto.biz.base.bean.QLoveTabConfig;
import com.minoto.biz.base.bean.TreasureBoxConfig;
import com.minoto.biz.base.bean.YyBeautyDefaultParam;
import com.minoto.biz.base.bean.fans.FansRankConfig;
import com.minoto.biz.base.bean.giftcompose.GiftComposeConfig;
import com.minoto.biz.base.bean.pip.PipConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StartConfigV2 implements Serializable {
    public int welcomeFlagLevel;
    public boolean turntableLotteryOpen;
    public MessageScrollConfig msgScrollConfig;
    @SerializedName("chat")
    public ChatConfig mChatConfig;
    //开启直接进入直播间功能
    public int directAccess;

    public FansRankConfig ranking;

    //社交中虚拟直播设置
    public SocialConfig yimaochongzhi;

    public int taskOpenLuxuryLottery;

    public FollowBackBean followback;
    public NewFeatureGuideBean newFeatureGuide;

    public PipConfig exclusiveGiftConfig;

    @SerializedName("lottery")
    public TreasureBoxConfig boxConfig;

    public UserPacket userPacket;

    @SerializedName("giftCompose")
    public GiftComposeConfig giftComposeConfig;

    public QLoveTabConfig qlove_tab;

    public String inviteH5Url;

    public String inviteBanner;
    public Map<String, List<Long>> popupAndTipsConfig;

    //是否开启活动皮肤
    public boolean isNewYearSkin;
    /**
     * isCallAngelVisible treats only 1 as visible. The default 0 and any other value mean hidden.
     */
    public int callAngel;
    public int annualCardShowSwitch;

    // 默认黑金特效开关
    public boolean enableBlackGoldV2;

    // 成员等级权益 开关
    public boolean live_biz_member_integral_enabled;

    @SerializedName("yyBeauty")
    public YyBeautyDefaultParam yyBeautyDefaultParam;

    // 是否关闭上报 默认不关闭
    public boolean enableReportLog = true;

    /**
     * Falls back to 20 when the key is absent. The unit is not fixed here.
     */
    public int maxGiftPlayTime = 20;

    //观看了多久上报pv
    public int watchReportInterval = 60;

    //是否显示抢龙
    public boolean showGrabDragon = true;

    //是否展示未完成和收藏的房间
    public boolean enableShowWatchHistory = true;

    /**
     * The explicit false matches the Java default for a boolean, so an absent key also leaves it
     * off.
     */
    public boolean enableStreaming = false;

    public int fpsKeepAlertNum;
    public boolean inviteSwitch;
    public boolean customGroupSendSwitch;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public boolean isCallAngelVisible() {
        return callAngel == 1;
    }
}
