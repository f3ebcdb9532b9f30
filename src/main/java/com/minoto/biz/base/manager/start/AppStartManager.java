/*
 * Holds the app's startup configuration and answers feature switches, limits and A/B values from
 * it. init first restores the last saved start, video and V2 configs from shared preferences, then
 * requests fresh copies from BizBaseService. Each non-null response replaces the matching field
 * and is saved to shared preferences; the start and V2 configs also announce themselves with a
 * ready event. Most getters read those fields directly and fall back to a built-in default or null
 * when a config or its section is missing, so they work before any response arrives. A few
 * entry-state fields are plain setters, and setEnterPluginFrom resets the push type, so callers
 * set the source before the push type.
 */
package com.minoto.biz.base.manager.start;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.SocialConfig;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.ChatConfig;
import com.minoto.biz.base.bean.CommonScreenData;
import com.minoto.biz.base.bean.DeviceConfigBean;
import com.minoto.biz.base.bean.FeedbackConfBean;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.QLoveTabConfig;
import com.minoto.biz.base.bean.VideoConfigBean;
import com.minoto.biz.base.bean.YyBeautyDefaultParam;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.minoto.biz.base.bean.yybeauty.NewBeautyParams;
import com.minoto.biz.base.event.AppStartConfigReadyEvent;
import com.minoto.biz.base.event.AppStartConfigV2ReadyEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.http.BizBaseService;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.skin.SkinVersion;
import com.minoto.biz.base.skin.SkinVersionUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.manager.ApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AppStartManager implements IAppStartManager {
    /**
     * Source the plugin was entered from. It starts at 2, so enterPluginFromTopNav reports true
     * before any source has been set.
     */
    private int mEnterPluginFrom = 2;
    /**
     * Push type tied to the current entry. -1 is the value restored by setEnterPluginFrom for any
     * source other than 6, and it matches no configured push type in needEnhancedTaskTips.
     */
    private int mPushType = -1;
    private int mEnterType = -1;
    private boolean mFollowedBeforeEnterRoom = false;
    private AppStartConfigBean mConfig;
    private VideoConfigBean mVideoConfigBean;
    private DeviceConfigBean mDeviceConfig;
    private StartConfigV2 mStartConfigV2;
    /**
     * JSON copy of the latest V2 response, built in init's V2 callback. getValue and the typed
     * get*Value lookups read from it.
     */
    private JSONObject mStartConfig;


    @Override
    public boolean init(Context context) {
        // Cached copies are loaded first so the getters answer with the last known server values
        // while the network requests below are still pending.
        mConfig = SPUtils.getObjectData("sp_app_start_config", AppStartConfigBean.class);
        mVideoConfigBean = SPUtils.getObjectData("sp_app_start_video_config", VideoConfigBean.class);
        mStartConfigV2 = SPUtils.getObjectData("sp_app_start_config_v2", StartConfigV2.class);

        // The start config request drives several side effects. In both callbacks the ready event
        // is posted and the A/B groups are reported, so listeners never wait on a failed request.
        ApiManager.getInstance().getService(BizBaseService.class).requestStartConfig().compose(QuScheduler.<AppStartConfigBean>composeThread()).subscribe(new HttpSubscriber<AppStartConfigBean>() {
            @Override
            public void onNext(AppStartConfigBean model) {
                if (model != null) {
                    // mConfig is assigned before the event is posted, so listeners that react to
                    // the event and call the getters see the new values.
                    mConfig = model;
                    EventBusUtils.post(new AppStartConfigReadyEvent());
                    SPUtils.setSharedStringData("sp_app_start_config",mConfig.toJson());
                    // getLotteryBaseConfig reads mConfig, so this call has to come after the
                    // assignment above to hand the fresh lottery config to the host.
                    ApplicationUtils.getHostProxy().setLotteryBaseConfig(getLotteryBaseConfig());
                }

                QuLogUtils.d("Timing requestStartConfig success");
                // These reports run even when the model is null; in that case they use the cached
                // config or the getters' defaults.
                eventQuickSpeakAb();
                reportTaskPacketTestGroup(getPacketTask() + "");
                // Resources are preloaded only on success; the error path below skips this step.
                preloadRes();
                reportRecommendTestGroup(getHomeTabStyle() + "");
            }

            @Override
            public void onError(Throwable e) {
                // On failure the ready event is still posted, so code waiting for it can carry on
                // with the cached or default values.
                EventBusUtils.post(new AppStartConfigReadyEvent());
                eventQuickSpeakAb();
                reportTaskPacketTestGroup(getPacketTask() + "");
                reportRecommendTestGroup(getHomeTabStyle() + "");
            }
        });

        ApiManager.getInstance().getService(BizBaseService.class).requestStartConfigV2().compose(QuScheduler.<StartConfigV2>composeThread()).subscribe(new HttpSubscriber<StartConfigV2>() {
            @Override
            public void onNext(StartConfigV2 model) {
                if (model != null) {
                    mStartConfigV2 = model;
                    try {
                        // The whole V2 model is serialized and reparsed into a JSONObject so that
                        // arbitrary keys can be looked up later by getValue and the get*Value
                        // methods. A parse failure leaves the previous mStartConfig in place.
                        mStartConfig = new JSONObject(model.toJson());
                    } catch (Exception e) {
                    }
                    // The skin version comes from the isNewYearSkin flag: true selects VERSION_V2
                    // and false selects VERSION_V1.
                    SkinVersionUtils.INSTANCE.setAppNavSkinVeriosn(model.isNewYearSkin ? SkinVersion.VERSION_V2.value() : SkinVersion.VERSION_V1.value());
                    EventBusUtils.post(new AppStartConfigV2ReadyEvent());
                    SPUtils.setSharedStringData("sp_app_start_config_v2", mStartConfigV2.toJson());
                    // The log-reporting switch is stored on its own so it can be read without
                    // parsing the full V2 config.
                    SPUtils.setSharedBooleanData("SP_CRASH_ENABLE", model.enableReportLog);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        ApiManager.getInstance().getService(BizBaseService.class).requestVideoConfig().compose(QuScheduler.<VideoConfigBean>composeThread()).subscribe(new HttpSubscriber<VideoConfigBean>() {
            @Override
            public void onNext(VideoConfigBean model) {
                if (model != null) {
                    mVideoConfigBean = model;
                    // The host's HTTP DNS switch is on only when the server value is exactly 1;
                    // any other value turns it off.
                    ApplicationUtils.getHostProxy().setHttpdnsOpen(model.getHttpdnsOpen() == 1);

                    SPUtils.setSharedStringData("sp_app_start_video_config", mVideoConfigBean.toJson());
                    // isTxPlayer always returns false in this class, so the player SDK service
                    // request runs on every non-null video config.
                    if (!isTxPlayer()) {
                        QkmPlayerView.QkmRequestPlayerSDKService();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Device config is requested only for a logged-in user running in-app. Otherwise
        // mDeviceConfig stays null and getDeviceConfig returns null.
        if (QuAccountManager.getInstance().isLogin() && LiveConfig.get().isInApp()) {
            ApiManager.getInstance().getService(BizBaseService.class).requestDeviceConfig().compose(QuScheduler.<DeviceConfigBean>composeThread()).subscribe(new HttpSubscriber<DeviceConfigBean>() {
                @Override
                public void onNext(DeviceConfigBean model) {
                    if (model != null) {
                        mDeviceConfig = model;
                        SPUtils.setSharedStringData("sp_app_start_device_config", mDeviceConfig.toJson());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        // The quick-enter config is requested through the host only in SDK mode.
        if (LiveConfig.get().isInSdk()) {
            ApplicationUtils.getHostProxy().requestConfigQuickEnter();
        }

        // Auth status and account hierarchy are queried only when a user is logged in.
        if (QuAccountManager.getInstance().isLogin()) {
            ApplicationUtils.getHostProxy().queryAuthStatusAli();
            ApplicationUtils.getHostProxy().requestAccountHierarchy();
        }

        // init returns true even when every request later fails, because the results arrive
        // asynchronously.
        return true;
    }

    /**是否开启年级皮肤 默认关闭**/
    @Override
    public boolean isYearIndexSkinSwitch(){
        // Always false here, whatever the config contains.
        return false;
    }

    /**
     * Reports the barrage quick type as an A/B event. Zero and negative values are clamped to 0,
     * so a type of -1 is reported as "0".
     */
    private void eventQuickSpeakAb() {
        int type = getQuickType();
        if (type <= 0) {
            type = 0;
        }
        ReportUtils.createBuild().event("quick_speak_ab").appendExtendInfo("type", "" + type).report();
    }

    @Override
    public void unInit() {

    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kStartManager;
    }

    @Override
    public int getHomePageAutoRefreshSeconds() {
        // Defaults to 600 seconds (10 * 60) when the config or its home section is missing.
        return mConfig == null || mConfig.getHome() == null ? 10 * 60 : mConfig.getHome().getHomePageAutoRefreshTime();
    }

    @Override
    public int getRoomUserEnterRoomTipFoldTime() {
        // Defaults to 5 when there is no room section.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getUserEnterRoomTipFoldTime() : 5;
    }

    @Override
    public int getExitWithFollowTime() {
        // Defaults to 180 when there is no room section.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().exitWithFollowTime : 180;
    }

    @Override
    public String getGiftStarLevel() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().giftStarLevel : "";

    }

    @Override
    public String getGiftGroupNumDesc() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getGiftGroupNumDesc() : "";
    }

    @Override
    public AppStartConfigBean.BeautyConfig getDefaultBeautyConfig() {
        return mConfig != null && mConfig.getBeautyParams() != null ? mConfig.getBeautyParams() : null;
    }

    @Override
    public boolean isOpenNewMeiyan() {
        // Both beauty switches default to on when the home section is missing. Once it exists,
        // only the value 1 enables them.
        if (mConfig == null || mConfig.getHome() == null) {
            return true;
        } else {
            return mConfig.getHome().isOpenNewMeiyanAndroid == 1;
        }
    }

    @Override
    public boolean isOpenOldMeiyan() {
        if (mConfig == null || mConfig.getHome() == null) {
            return true;
        } else {
            return mConfig.getHome().isOpenOldMeiyanAndroid == 1;
        }
    }

    @Override
    public NewBeautyParams getDefaultNewBeautyParams() {
        return mConfig != null && mConfig.getBeautyParams() != null ? mConfig.getNewBeautyParams() : null;
    }

    @Override
    public boolean isVoiceModeFlag() {
        if (mConfig != null && mConfig.getRoom() != null) {
            String chatVoiceType = mConfig.getRoom().chatVoiceType;
            // Voice mode is on only for the string "2". A null, empty or any other value means
            // off.
            if (!TextUtils.isEmpty(chatVoiceType) && chatVoiceType.equals("2")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getVoiceLimitTimes() {
        // Starts at 200 and takes the server value only when it is positive, so 0 or -5 still
        // yield 200.
        int limitTimes = 200;
        if (mConfig != null && mConfig.getRoom() != null) {
            int voiceLimitTimes = mConfig.getRoom().voiceLimitTimes;
            if (voiceLimitTimes > 0) {
                limitTimes = voiceLimitTimes;
            }
        }
        return limitTimes;
    }

    @Override
    public int getQuickType() {
        // Defaults to 0, which eventQuickSpeakAb also uses for any non-positive type.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().barrageQuickType : 0;
    }


    @Override
    public float getRmbUcoinRate() {
        // The rate falls back to 100 in two cases: the account config is missing, or the
        // configured rate is zero or negative. A configured 0 therefore returns 100, not 0.
        float rate = mConfig != null && mConfig.getAccountConfig() != null ? mConfig.getAccountConfig().rmbUcoinRate : 100.0f;
        if (rate > 0) {
            return rate;
        }
        return 100f;
    }

    @Override
    public float getRechargeLeftRmb() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getRechargeLeftRmb() : 0;
    }

    @Override
    public boolean liveOverBillListEnabled() {
        // Defaults to false without an account config section.
        return mConfig != null && mConfig.getAccountConfig() != null ? mConfig.getAccountConfig().enableBillListV2 : false;
    }

    @Override
    public DeviceConfigBean getDeviceConfig() {
        return mDeviceConfig;
    }

    @Override
    public boolean isHardwareDecode() {
        // Always false here.
        return false;
    }

    @Override
    public int getHomeTabStyle() {
        // Always 2. The value reported by reportRecommendTestGroup is therefore always "2".
        return 2;
    }

    @Override
    public AppStartConfigBean.PushConfig getPushConfig() {
        return mConfig != null && mConfig.getPushConfig() != null ? mConfig.getPushConfig() : null;
    }


    @Override
    public AppStartConfigBean.ShortCutConfig getShortCutConfig() {
        return mConfig != null && mConfig.getShortcut() != null ? mConfig.getShortcut() : null;
    }

    @Override
    public boolean isShowPK() {
        // PK is shown unless battleSwitch is exactly "0"; a missing, empty or other value keeps it
        // visible.
        if (mConfig != null && mConfig.getRoom() != null) {
            String battleSwitch = mConfig.getRoom().battleSwitch;
            if (!TextUtils.isEmpty(battleSwitch) && battleSwitch.equals("0")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isShowLinkMic() {
        // Same rule as isShowPK: only the string "0" hides link mic.
        if (mConfig != null && mConfig.getRoom() != null) {
            String linkMicSwitch = mConfig.getRoom().linkMicSwitch;
            if (!TextUtils.isEmpty(linkMicSwitch) && linkMicSwitch.equals("0")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getPacketTask() {
        // 2 is used only when the config or its home section is missing. A present home section
        // returns its value unchecked.
        int packettask = 2;
        if (mConfig != null && mConfig.getHome() != null) {
            packettask = mConfig.getHome().getPacketTask();
        }
        return packettask;
    }


    @Override
    public boolean isPacketTaskV2Open() {
        // Always true here.
        return true;
    }

    /**
     * 当前入口是否显示顶部返回
     */
    @Override
    public boolean isShowTopBack(final int entry) {
        // sdkDaoliuButton is a comma-separated list of entry ids. The entry matches only as an
        // exact string, so with "1,3" entry 3 returns true and entry 13 returns false. An entry
        // written with a space, such as " 3", does not match.
        if (mConfig != null && mConfig.getSdkDaoliu() != null) {
            String topBack = mConfig.getSdkDaoliu().sdkDaoliuButton;
            if (!TextUtils.isEmpty(topBack)) {
                String[] split = topBack.split(",");
                // The length check matters for strings made only of commas: ",".split(",") returns
                // an empty array, and the method then returns false.
                if (split.length > 0) {
                    List<String> list = new ArrayList<>(4);
                    Collections.addAll(list, split);
                    return list.contains(entry + "");
                }
            }
        }
        return false;
    }

    /**
     * 当前入口是否显示金币
     */
    @Override
    public boolean isShowCoin(final int entry) {
        // Same comma-separated exact-match rule as isShowTopBack, applied to sdkDaoliuCoin.
        if (mConfig != null && mConfig.getSdkDaoliu() != null) {
            String coin = mConfig.getSdkDaoliu().sdkDaoliuCoin;
            if (!TextUtils.isEmpty(coin)) {
                String[] split = coin.split(",");
                if (split.length > 0) {
                    List<String> list = new ArrayList<>(4);
                    Collections.addAll(list, split);
                    return list.contains(entry + "");
                }
            }
        }

        return false;
    }

    /**
     * 当前入口是否展示返回弹窗
     */
    @Override
    public boolean needShowBackDialog(final int entry) {
        // Same comma-separated exact-match rule, applied to sdkDaoliuQuan.
        if (mConfig != null && mConfig.getSdkDaoliu() != null) {
            String quan = mConfig.getSdkDaoliu().sdkDaoliuQuan;
            if (!TextUtils.isEmpty(quan)) {
                String[] split = quan.split(",");
                if (split.length > 0) {
                    List<String> list = new ArrayList<>(4);
                    Collections.addAll(list, split);
                    return list.contains(entry + "");
                }
            }
        }
        return false;
    }

    /**
     * 上报产品红包 AB 分组
     */
    private void reportTaskPacketTestGroup(final String type) {
        // The type passed here is getPacketTask as a string, so it is the config value or the
        // default "2".
        QuLogUtils.d("reportTaskPacketTestGroup type:" + type);
        ReportUtils.createBuild().event("redpacket_test_group")
                .appendExtendInfo("redpacket_test_group", type).report();
    }

    @Override
    public List<String> getPreloadResList() {
        // Returns null, not an empty list, until a start config exists.
        return mConfig == null ? null : mConfig.getPreloadResUrl();
    }

    private void preloadRes() {
        // Activity resources are preloaded first, then the fixed list below of 11 image and zip
        // resources used by lucky bag, task and special gift effects.
        PreloadUtils.getInstance().preloadActivitiesRes();
        List<String> list = new ArrayList<>();
        String bg_receive_lucky_bag = "http://cdn.example/biz_live_dialog_bg_receive_lucky_bag.png";
        String bg_receive_lucky_bag_success = "http://cdn.example/biz_live_dialog_bg_receive_lucky_bag_success.png";
        String bg_receive_lucky_bag_quit = "http://cdn.example/biz_live_dialog_bg_receive_lucky_bag_quit.png";
        String lucky_bag_lottie = "http://cdn.example/biz_live_red_packet_open.zip";

        String task_to_earn_coin = "http://cdn.example/biz_live_task_to_earn_coin.zip";
        String sign_reward_double = "http://cdn.example/biz_live_sign_reward_double.zip";

        String task_guide_ex = "http://cdn.example/biz_live_task_guide_ex.zip";

        String lottie_special_gold_gift_rotate = "http://cdn.example/biz_live_lottie_special_gold_gift_rotate.zip";
        String lottie_special_gold_gift_ripple = "http://cdn.example/biz_live_lottie_special_gold_gift_ripple.zip";
        String lottie_special_gold_gift_fireworks = "http://cdn.example/biz_live_lottie_special_gold_gift_fireworks.zip";
        String lottie_special_gift_udou_rotate = "http://cdn.example/biz_live_lottie_special_gift_udou_rotate.zip";

        list.add(bg_receive_lucky_bag);
        list.add(bg_receive_lucky_bag_success);
        list.add(bg_receive_lucky_bag_quit);
        list.add(lucky_bag_lottie);
        list.add(task_to_earn_coin);
        list.add(sign_reward_double);
        list.add(task_guide_ex);
        list.add(lottie_special_gold_gift_rotate);
        list.add(lottie_special_gold_gift_ripple);
        list.add(lottie_special_gold_gift_fireworks);
        list.add(lottie_special_gift_udou_rotate);

        PreloadUtils.getInstance().preloadRes(list);

    }

    /**
     * 上报推荐流TAB 分组
     */
    private void reportRecommendTestGroup(final String type) {
        QuLogUtils.d("reportRecommendTestGroup type:" + type);
        ReportUtils.createBuild().event("recommend_test_group").
                appendExtendInfo("group_type", type).report();
    }

    @Override
    public int getUserUpdateLevel() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().userUpdateLevel : 0;
    }

    @Override
    public int getRecommendKeyAmount() {
        // Values of 1 or less are raised to 1, so a configured 0 or a missing home section both
        // give 1.
        return mConfig != null && mConfig.getHome() != null && mConfig.getHome().indexRecommendKeyAmount > 1 ? mConfig.getHome().indexRecommendKeyAmount : 1;
    }

    @Override
    public int getRoomMinTime() {
        // Defaults to 0 when there is no sdkDaoliu section.
        return mConfig == null || mConfig.getSdkDaoliu() == null ? 0 : mConfig.getSdkDaoliu().sdkDaoliuMinTime;
    }

    @Override
    public int getBannerPosition() {
        //默认为5
        return mConfig != null && mConfig.getHome() != null ? mConfig.getHome().liveIndexBannerPosition : 5;
    }

    @Override
    public int getLiveIndexWatchRewardTime() {
        // Defaults to 3 without a home section.
        return mConfig != null && mConfig.getHome() != null ? mConfig.getHome().liveIndexRecommendWatchRewards : 3;
    }

    @Override
    public void setEnterPluginFrom(int from) {
        // Every source other than 6 clears the push type back to -1. Callers with a push entry
        // must therefore call this with 6 before setPushType, or the push type is lost.
        mEnterPluginFrom = from;
        if (getEnterPluginFrom() != 6) {
            //重置pushType为-1
            setPushType(-1);
        }
    }

    @Override
    public int getEnterPluginFrom() {
        return mEnterPluginFrom;
    }

    @Override
    public void setPushType(int pushType) {
        mPushType = pushType;
    }

    @Override
    public int getPushType() {
        return mPushType;
    }

    @Override
    public void setEnterType(int type) {
        mEnterType = type;
    }

    @Override
    public int getEnterType() {
        return mEnterType;
    }

    @Override
    public void setFollowedBeforeEnterRoom(boolean boo) {
        mFollowedBeforeEnterRoom = boo;
    }

    @Override
    public boolean isFollowedBeforeEnterRoom() {
        return mFollowedBeforeEnterRoom;
    }

    @Override
    public boolean isHttpdnsOpen() {
        return mVideoConfigBean != null && mVideoConfigBean.getHttpdnsOpen() == 1;
    }

    @Override
    public boolean isOpenSameAudioRate() {

        return mVideoConfigBean != null && mVideoConfigBean.getIsOpenSameAudioRate() == 1;
    }

    @Override
    public boolean isTxPlayer() {

        return false;
    }

    @Override
    public boolean isTurbo() {

        return mVideoConfigBean != null && mVideoConfigBean.getAndroidPushStreamAb() == 1;
    }

    @Override
    public boolean enableMute() {
        return mVideoConfigBean != null && mVideoConfigBean.muteSwitch == 1;
    }

    @Override
    public int getRedPacketGoldTips() {
        // Defaults to 2 without a room section.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().sdkPacketCurrencyType : 2;
    }

    @Override
    public int getUserLevelFoldMessage() {
        // Defaults to -1 without a room section.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getUserLevelFoldMessage() : -1;
    }

    @Override
    public boolean isAllAnchorFoldMessageSwitch() {
        // Treated as on when the config or its room section is missing; otherwise the room's own
        // flag decides.
        return mConfig == null || mConfig.getRoom() == null || mConfig.getRoom().isAllAnchorFoldMessageSwitch();

    }

    @Override
    public boolean isShowNobleTips() {
        // Shown only when memberSeatSwitch is exactly 1; a missing section means not shown.
        return mConfig != null && mConfig.getRoom() != null && mConfig.getRoom().memberSeatSwitch == 1;

    }

    @Override
    public String getAutoInRoom() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().enterRoomType : "";
    }

    @Override
    public boolean isNicknameModifyEnabled() {
        // Defaults to true when there is no room section; otherwise the room's own flag decides.
        boolean state = true;
        if (mConfig != null && mConfig.getRoom() != null) {
            return mConfig.getRoom().isNicknameModifyEnabled();
        }
        return state;
    }

    @Override
    public boolean enterPluginFromTopNav() {
        // Sources 2 and 7 count as top navigation. The initial value 2 makes this true until
        // another source is set.
        return mEnterPluginFrom == 2 || mEnterPluginFrom == 7;
    }

    @Override
    public int getMinFollowUserLevel() {
        // The minimum follow level is 15 unless the server sends a positive value.
        return mConfig != null && mConfig.getRoom() != null && mConfig.getRoom().minFollowUserLevel > 0 ? mConfig.getRoom().minFollowUserLevel : 15;
    }

    @Override
    public boolean isFansGuideFollowSwitch() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().isFansGuideFollowSwitch() : false;
    }

    @Override
    public boolean isFansGuideStaySwitch() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().isFansGuideStaySwitch() : false;
    }

    @Override
    public int getFansGuideStayTime() {
        // Defaults to 240 without a room section.
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getFansGuideStayTime() : 240;
    }

    @Override
    public String getJoinAnchorGroup() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().getJoinAnchorGroup() : "";
    }

    @Override
    public LotteryBaseConfig getLotteryBaseConfig() {
        return mConfig == null ? null : mConfig.getLotteryBaseConfig();
    }

    @Override
    public boolean isLotteryAnchorSwitch() {
        // Treated as on when the config or its room section is missing.
        return mConfig == null || mConfig.getRoom() == null || mConfig.getRoom().isLotteryAnchorSwitch();
    }

    @Override
    public AppStartConfigBean getAppStartConfig() {
        // Never returns null: a missing config is replaced by an empty bean that stays in mConfig.
        // After this call the other getters take their config branch, though empty sections still
        // lead to their defaults.
        if (mConfig == null) {
            mConfig = new AppStartConfigBean();
        }
        return mConfig;
    }

    @Override
    public StartConfigV2 getAppStartConfigV2() {
        // Like getAppStartConfig, this stores an empty StartConfigV2 when none exists, so the
        // V2-based getters stop using their null-config defaults.
        if (mStartConfigV2 == null) {
            mStartConfigV2 = new StartConfigV2();
        }
        return mStartConfigV2;
    }

    @Override
    public AppStartConfigBean.ChatSceneConfigBean getChatSceneConfigBean() {
        return mConfig != null && mConfig.getRoom() != null ? mConfig.getRoom().chatScene : null;
    }

    @Override
    public CommonScreenData getCommonScreenData() {
        CommonScreenData data = null;
        if (mConfig != null && mConfig.getRoom() != null) {
            data = mConfig.getRoom().getCommonScreen();
        }
        return data;
    }

    @Override
    public String getTaskEntryIcon() {
        String icon = null;
        if (mConfig != null && mConfig.getHome() != null) {
            icon = mConfig.getHome().restTaskIconUrl;
        }
        return icon;
    }

    @Override
    public int restPopConfN() {
        // Each restPopConf getter uses its own default: 56 for N, 120 for Z, 180 for X and 10 for
        // Y. A present home section returns its field unchecked.
        int data = 56;
        if (mConfig != null && mConfig.getHome() != null) {
            data = mConfig.getHome().restPopConfN;
        }
        return data;
    }

    @Override
    public int restPopConfZ() {
        int data = 120;
        if (mConfig != null && mConfig.getHome() != null) {
            data = mConfig.getHome().restPopConfZ;
        }

        return data;
    }

    @Override
    public int restPopConfX() {
        int data = 180;
        if (mConfig != null && mConfig.getHome() != null) {
            data = mConfig.getHome().restPopConfX;
        }
        return data;
    }

    @Override
    public int restPopConfY() {
        int data = 10;
        if (mConfig != null && mConfig.getHome() != null) {
            data = mConfig.getHome().restPopConfY;
        }
        return data;
    }

    @Override
    public ChatConfig getChatConfig() {
        // Without a V2 config, each call builds a new ChatConfig, so changes to one returned
        // instance are not seen by later callers.
        return mStartConfigV2 != null ? mStartConfigV2.mChatConfig : new ChatConfig();
    }

    @Override
    public SocialConfig getSocialConfig() {
        return mStartConfigV2 != null ? mStartConfigV2.yimaochongzhi : new SocialConfig();
    }

    @Override
    public AppStartConfigBean.HomeConfig getHomeConfig() {
        return mConfig != null && mConfig.getHome() != null ? mConfig.getHome() : null;
    }

    @Override
    public String getOfficialChannelRule() {
        if (mConfig != null && mConfig.getHome() != null && mConfig.getHome().officialChannelRemark != null) {
            // Turns the literal two-character sequence backslash-n from the server into real line
            // breaks, so "a\\nb" becomes two lines. A missing remark gives an empty string.
            return mConfig.getHome().officialChannelRemark.replace("\\n", "\n");
        } else {
            return "";
        }
    }

    @Override
    public int getSignTipsTime() {
        // The server value is in seconds and is converted to milliseconds, so 6 becomes 6000.
        // Without a push config the default is 4000 ms.
        return mConfig != null && mConfig.getPushConfig() != null ? mConfig.getPushConfig().signTipsTime * 1000 : 4000;
    }

    @Override
    public int getTaskSignTipsShowDuration() {
        // The configured duration applies only when the current entry source is in the lengthen
        // list; every other source gets 4000 ms.
        if (signTipsChannelInPushConfig()) {
            return getSignTipsTime();
        }
        return 4000;
    }

    /**
     * 判断当前渠道及推送类型是否需要加强任务提示
     */
    @Override
    public boolean needEnhancedTaskTips() {

        boolean result = false;
        // An entry in enhanceTaskTips matches when its channel equals the current entry source. An
        // empty pushType list accepts any push type; otherwise the current mPushType must be in
        // the list. For example, channel 6 with pushType [3, 5] and mPushType 5 returns true.
        if (mConfig != null && mConfig.getPushConfig() != null && !EmptyCheckUtils.isListEmpty(mConfig.getPushConfig().enhanceTaskTips)) {
            List<AppStartConfigBean.PushTypeChannelConfig> channelConfigs = mConfig.getPushConfig().enhanceTaskTips;
            for (int i = 0; i < channelConfigs.size(); i++) {
                AppStartConfigBean.PushTypeChannelConfig config = channelConfigs.get(i);
                if (config != null && config.channel == mEnterPluginFrom) {
                    if (ObjectUtils.isEmpty(config.pushType)) {
                        result = true;
                        break;
                    }
                    for (int j = 0; j < config.pushType.size(); j++) {
                        // This break leaves only the inner loop. The outer loop keeps scanning,
                        // but result stays true once it is set.
                        if (mPushType == config.pushType.get(j)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 判断当前渠道是否需要加长打卡提示浮层
     */
    private boolean signTipsChannelInPushConfig() {
        boolean result = false;
        // Looks for the current entry source in lengthenSignTips. A missing or empty list gives
        // false, and so does a source that is not listed.
        if (mConfig != null && mConfig.getPushConfig() != null && !ObjectUtils.isEmpty(mConfig.getPushConfig().lengthenSignTips)) {
            List<Integer> mLengthenSignTipsChannels = mConfig.getPushConfig().lengthenSignTips;
            for (int i = 0; i < mLengthenSignTipsChannels.size(); i++) {
                int enterPluginFrom = getEnterPluginFrom();
                if (mLengthenSignTipsChannels.get(i) == enterPluginFrom) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public int getFeedbackExitRoomHour() {
        // The three feedback counters each return 0 when the home section or its feedback config
        // is missing.
        return mConfig != null && mConfig.getHome() != null
                && mConfig.getHome().getFeedbackConf() != null
                ? mConfig.getHome().getFeedbackConf().getFeedbackExitRoomHour() : 0;
    }

    @Override
    public int getFeedbackExitRoomTimes() {
        return mConfig != null && mConfig.getHome() != null
                && mConfig.getHome().getFeedbackConf() != null
                ? mConfig.getHome().getFeedbackConf().getFeedbackExitRoomTimes() : 0;
    }

    @Override
    public int getFeedbackChangeRoomTimes() {
        return mConfig != null && mConfig.getHome() != null
                && mConfig.getHome().getFeedbackConf() != null
                ? mConfig.getHome().getFeedbackConf().getFeddbackChangeRoomTimes() : 0;
    }

    @Override
    public FeedbackConfBean getFeedbackConfig() {
        return mConfig != null && mConfig.getHome() != null
                && mConfig.getHome().getFeedbackConf() != null
                ? mConfig.getHome().getFeedbackConf() : null;
    }

    @Override
    public int getUserProtocolVersion() {
        // Without a home section, the protocol and privacy versions come from values saved under
        // their own shared-preference keys, defaulting to 0.
        return mConfig != null && mConfig.getHome() != null ?
                mConfig.getHome().userAgreement : SPUtils.getSharedIntData("sp_app_protocol_version", 0);
    }

    @Override
    public int getUserPrivacyVersion() {
        return mConfig != null && mConfig.getHome() != null ?
                mConfig.getHome().privacyPolicy : SPUtils.getSharedIntData("sp_app_privacy_version", 0);
    }

    @Override
    public boolean enableSignTipsDialog() {
        // The sign tips dialog is enabled when there is no home section; otherwise only
        // taskPopupSwitch 1 enables it.
        return mConfig == null || mConfig.getHome() == null || mConfig.getHome().taskPopupSwitch == 1;
    }

    @Override
    public long getScreenShotIntervalTime() {
        // Hours are converted to milliseconds. The default of 72 hours, used for a missing or
        // non-positive value, is 259,200,000 ms, and 24 hours gives 86,400,000 ms.
        return mConfig == null || mConfig.getHome() == null
                || mConfig.getHome().feedbackScreenshotTimes <= 0
                ? 72 * 60 * 60 * 1000 : mConfig.getHome().feedbackScreenshotTimes * 60 * 60 * 1000;
    }

    @Override
    public int getRewardPacketGuideLevel() {
        // Defaults to level 10 when rewardPacket is missing or its tipsUserLevel is not positive.
        return mConfig == null || mConfig.rewardPacket == null
                || mConfig.rewardPacket.tipsUserLevel <= 0 ? 10 : mConfig.rewardPacket.tipsUserLevel;
    }

    @Override
    public boolean memberIntegralEnabled() {
        return mStartConfigV2 != null ? mStartConfigV2.live_biz_member_integral_enabled : false;
    }

    @Override
    public FollowBackBean getFollowbackConfig() {
        return mStartConfigV2 != null ? mStartConfigV2.followback : null;
    }

    @Override
    public boolean isDefRecommendTab() {
        // The recommend tab is the default unless the AB config sets recommendTabFollowType to a
        // non-zero value.
        return mConfig == null || mConfig.getABConfig() == null
                || mConfig.getABConfig().recommendTabFollowType == 0;
    }

    @Override
    public boolean showNostopToggle() {
        if (LiveConfig.get().isInApp()) {//不展示无打扰开关
            return false;
        }
        // Outside the app, the toggle shows when directAccess is 1, and by default when no V2
        // config exists.
        return mStartConfigV2 != null ? mStartConfigV2.directAccess == 1 : true;
    }

    @Override
    public QLoveTabConfig getQLoveTabConfig() {
        return mStartConfigV2 != null ? mStartConfigV2.qlove_tab : null;
    }

    @Override
    public boolean enableBlackGoldV2() {
        return mStartConfigV2 != null ? mStartConfigV2.enableBlackGoldV2 : false;
    }

    @Override
    public YyBeautyDefaultParam getYyBeautyDefaultParam() {
        return mStartConfigV2 != null ? mStartConfigV2.yyBeautyDefaultParam : null;
    }

    @Override
    public boolean needNetworkCheck() {
        return mVideoConfigBean != null && mVideoConfigBean.getNetworkCheck() == 1;
    }

    @Override
    public String getBeautyImagePath() {
        // Always null here.
        return null;
    }

    @Override
    public <T> T getValue(String key, Class<T> classOfT) {
        try {
            // The raw JSON value at key is turned back into a string and parsed into classOfT with
            // Gson. Any exception is caught, so a missing key, an unparsable value or a V2 config
            // that has not arrived yet all give null.
            return GsonUtils.fromJson(mStartConfig.get(key).toString(), classOfT);
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public String getStringValue(String key) {
        // The one-argument lookups pass their own default to the two-argument form: null for
        // strings and 0 for long and int.
        return getStringValue(key, null);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        // Reads the key from the V2 JSON copy through JsonUtils; defaultValue is what the caller
        // gets when the key cannot be read as a string.
        return JsonUtils.getString(mStartConfig, key, defaultValue);
    }

    @Override
    public long getLongValue(String key) {
        return getLongValue(key, 0);
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        return JsonUtils.getLong(mStartConfig, key, defaultValue);
    }

    @Override
    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return JsonUtils.getInt(mStartConfig, key, defaultValue);
    }

    @Override
    public boolean getBooleanValue(String key) {
        // Unlike the string, long and int lookups, this one passes no default of its own and
        // leaves the fallback to JsonUtils.
        return JsonUtils.getBoolean(mStartConfig, key);
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return JsonUtils.getBoolean(mStartConfig, key, defaultValue);
    }
}
