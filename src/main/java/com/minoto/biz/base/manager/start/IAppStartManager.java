/*
 * Extends the manager lifecycle with read access to startup configuration. Whole configurations
 * come back as AppStartConfigBean and StartConfigV2, the types BizBaseService's two start config
 * requests produce, next to many narrow getters for single switches, counts and nested beans. Only
 * enterType, enterPluginFrom, followedBeforeEnterRoom and pushType have setters, so those alone
 * can change at runtime through this interface.
 */
package com.minoto.biz.base.manager.start;

import com.minoto.biz.base.SocialConfig;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.ChatConfig;
import com.minoto.biz.base.bean.CommonScreenData;
import com.minoto.biz.base.bean.DeviceConfigBean;
import com.minoto.biz.base.bean.FeedbackConfBean;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.QLoveTabConfig;
import com.minoto.biz.base.bean.YyBeautyDefaultParam;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.minoto.biz.base.bean.yybeauty.NewBeautyParams;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;

import java.util.List;

public interface IAppStartManager extends IQuBaseManager {

    /**
     * Nested parts such as ShortCutConfig, BeautyConfig, PushConfig and HomeConfig also have their
     * own getters below.
     */
    AppStartConfigBean getAppStartConfig();

    AppStartConfigBean.ShortCutConfig getShortCutConfig();

    String getGiftStarLevel();

    boolean isShowCoin(int position);

    SocialConfig getSocialConfig();

    /**
     * Unlike the plain switches, this and isShowTopBack depend on an argument, a room position or
     * a type.
     */
    boolean needShowBackDialog(int roomPosition);

    boolean isShowTopBack(int type);

    boolean isLotteryAnchorSwitch();

    /**
     * X, Y, Z and N are four independent integer reads, not one combined object.
     */
    int restPopConfX();

    int restPopConfY();

    int restPopConfZ();

    int restPopConfN();

    /**
     * Declared again on IAppBridgeInterface; nothing in the types ties the two answers together.
     */
    boolean isTurbo();

    String getBeautyImagePath();

    int getRoomUserEnterRoomTipFoldTime();

    int getUserLevelFoldMessage();

    List<String> getPreloadResList();

    /**
     * The one-argument lookups name no fallback, so an absent key's result depends on the
     * implementation; the two-argument forms take an explicit fallback, and getValue is typed by
     * the Class passed in.
     */
    boolean getBooleanValue(String key);

    boolean getBooleanValue(String key, boolean defaultValue);

    String getStringValue(String key);

    String getStringValue(String key, String defaultValue);

    int getIntValue(String key);

    int getIntValue(String key, int defaultValue);

    long getLongValue(String key);

    long getLongValue(String key, long defaultValue);

    <T> T getValue(String key, Class<T> clazz);

    boolean showNostopToggle();

    boolean isHardwareDecode();

    /**
     * 是否使用声音模式
     */
    boolean isVoiceModeFlag();

    int getUserUpdateLevel();

    int getUserPrivacyVersion();

    int getUserProtocolVersion();

    boolean isNicknameModifyEnabled();

    String getAutoInRoom();

    /**
     * Paired with setEnterType, so the value may change during a run; read it when needed.
     */
    int getEnterType();

    void setEnterType(int enterType);

    int getQuickType();

    DeviceConfigBean getDeviceConfig();

    boolean enableBlackGoldV2();

    boolean isShowNobleTips();

    int getEnterPluginFrom();

    void setEnterPluginFrom(int enterPluginKey);

    boolean enterPluginFromTopNav();

    YyBeautyDefaultParam getYyBeautyDefaultParam();

    StartConfigV2 getAppStartConfigV2();

    long getScreenShotIntervalTime();

    FollowBackBean getFollowbackConfig();

    CommonScreenData getCommonScreenData();

    boolean isFollowedBeforeEnterRoom();

    void setFollowedBeforeEnterRoom(boolean followed);

    LotteryBaseConfig getLotteryBaseConfig();

    boolean liveOverBillListEnabled();

    int getMinFollowUserLevel();

    int getExitWithFollowTime();

    boolean isOpenSameAudioRate();

    int getPushType();

    void setPushType(int pushType);

    NewBeautyParams getDefaultNewBeautyParams();

    AppStartConfigBean.BeautyConfig getDefaultBeautyConfig();

    boolean isAllAnchorFoldMessageSwitch();

    String getGiftGroupNumDesc();

    AppStartConfigBean.ChatSceneConfigBean getChatSceneConfigBean();

    int getHomeTabStyle();

    ChatConfig getChatConfig();

    /**
     * isOpenOldMeiyan and isOpenNewMeiyan are separate booleans, so both, one or neither may be
     * true.
     */
    boolean isOpenOldMeiyan();

    boolean isOpenNewMeiyan();

    /**
     * 是否需要网络质量检测
     */
    boolean needNetworkCheck();

    boolean isHttpdnsOpen();

    /**
     * Returned as float, so rates and amounts are binary approximations; 0.1, for instance, has no
     * exact float value.
     */
    float getRmbUcoinRate();

    float getRechargeLeftRmb();

    int getRoomMinTime();

    int getVoiceLimitTimes();

    String getJoinAnchorGroup();

    int getPacketTask();

    /**
     * The public modifier here and on getPushConfig changes nothing, since interface methods are
     * implicitly public.
     */
    public int getRewardPacketGuideLevel();

    int getRedPacketGoldTips();

    public AppStartConfigBean.PushConfig getPushConfig();

    int getBannerPosition();

    String getTaskEntryIcon();

    QLoveTabConfig getQLoveTabConfig();

    /**
     * Feedback settings come both as one bean and as three separate integer getters.
     */
    FeedbackConfBean getFeedbackConfig();

    int getFeedbackChangeRoomTimes();

    int getFeedbackExitRoomTimes();

    int getFeedbackExitRoomHour();

    /**
     * A boolean switch separate from the integer returned by getPacketTask.
     */
    boolean isPacketTaskV2Open();

    int getTaskSignTipsShowDuration();

    boolean needEnhancedTaskTips();

    boolean enableMute();

    int getHomePageAutoRefreshSeconds();

    int getSignTipsTime();

    boolean enableSignTipsDialog();

    AppStartConfigBean.HomeConfig getHomeConfig();

    String getOfficialChannelRule();

    boolean isDefRecommendTab();

    int getRecommendKeyAmount();

    int getLiveIndexWatchRewardTime();

    boolean isTxPlayer();

    boolean isShowPK();

    /**
     * 是否显示连麦入口
     */
    boolean isShowLinkMic();

    /**
     * Two fans guide switches plus an integer stay time.
     */
    boolean isFansGuideFollowSwitch();

    boolean isFansGuideStaySwitch();

    int getFansGuideStayTime();

    boolean isYearIndexSkinSwitch();

    boolean memberIntegralEnabled();
}
