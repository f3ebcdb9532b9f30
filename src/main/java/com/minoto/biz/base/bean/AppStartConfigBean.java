/*
 * Holds the configuration the app receives at start as one object with a nested class per section,
 * such as room, home, shortcut, push, beauty, account and A/B settings. Callers read each section
 * through its getter and then query that section. Many getters do more than return a field: they
 * parse string switches, or replace empty, missing, non-positive or unparsable values with fixed
 * defaults, so callers get a usable value rather than null or garbage. toJson writes the whole
 * tree back out with Gson.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.minoto.biz.base.bean.yybeauty.NewBeautyParams;
import com.minoto.biz.base.utils.DataUtils;

import java.util.List;
import java.util.Map;

public class AppStartConfigBean {
    /**
     * Each field name is the JSON key that toJson writes for its section, so renaming a field
     * changes the serialized output; any section can be null when it was never set.
     */
    private RoomConfig room;
    private HomeConfig home;
    private BeautyConfig beautyParams;
    private ShortCutConfig shortcut;
    private LotteryBaseConfig lottery;
    private AccountConfig account;
    private PushConfig push;
    private List<String> preloadResUrl;
    public RewardPacketConfig rewardPacket;
    private NewBeautyParams newBeautyParams;
    private SdkDaoliuBean sdkDaoliu;
    private ABConfig abconfig;

    public NewBeautyParams getNewBeautyParams() {
        return newBeautyParams;
    }

    public ABConfig getABConfig() {
        return abconfig;
    }

    public SdkDaoliuBean getSdkDaoliu() {
        return sdkDaoliu;
    }

    public List<String> getPreloadResUrl() {
        return preloadResUrl;
    }

    public LotteryBaseConfig getLotteryBaseConfig() {
        return lottery;
    }


    public ShortCutConfig getShortcut() {
        return shortcut;
    }

    public void setShortcut(ShortCutConfig shortcut) {
        this.shortcut = shortcut;
    }

    public AccountConfig getAccountConfig() {
        return account;
    }

    public HomeConfig getHome() {
        return home;
    }

    public RoomConfig getRoom() {
        return room;
    }

    public BeautyConfig getBeautyParams() {
        return beautyParams;
    }

    public PushConfig getPushConfig() {
        return push;
    }

    /**
     * Builds a new Gson on each call and serializes this object with all of its nested sections;
     * null sections are left out because Gson skips null fields by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Each getter below, except the icon getter, substitutes a fixed default when the stored value
     * is missing or non-positive, so callers never see 0 or an empty label.
     */
    public static class ShortCutConfig {
        private String shortcutIcon;
        private String shortcutText;
        private int exitTimesPerDay;
        private int exitTimesDevice;
        private int shortcutAward;


        public String getShortcutIcon() {
            return shortcutIcon;
        }

        public String getShortcutText() {
            // A null or empty configured text falls back to a fixed built-in label.
            return TextUtils.isEmpty(shortcutText) ? "趣头条直播" : shortcutText;
        }

        public int getExitTimesPerDay() {
            // Any value of 0 or less counts as unset, so 0 or -3 gives 2, while 5 gives 5.
            return exitTimesPerDay <= 0 ? 2 : exitTimesPerDay;
        }

        public int getExitTimesDevice() {
            // Same rule as the per-day limit, but with a default of 4 when the value is 0 or
            // negative.
            return exitTimesDevice <= 0 ? 4 : exitTimesDevice;
        }

        public int getShortcutReward() {
            // Reads the shortcutAward field under a differently named getter; 0 or a negative
            // value gives 66.
            return shortcutAward <= 0 ? 66 : shortcutAward;
        }


    }

    /**
     * Holds integer levels for each beauty setting, passed through unchanged by the getters below.
     */
    public class BeautyConfig {
        private int meibai;
        private int contrast;
        private int saturation;
        private int hongrun;
        private int mopi;
        private int qugaoguang;
        private int shoulian;
        private int dayan;
        private int xiaolian;
        private int isOpen;

        /**
         * The logic is inverted: a stored 0 means open. Because an int field defaults to 0, an
         * absent value also counts as open, while any nonzero value, such as 1, counts as closed.
         */
        public boolean isOpen() {
            return isOpen == 0;
        }

        public int getMeibai() {
            return meibai;
        }

        public int getHongrun() {
            return hongrun;
        }

        public int getMopi() {
            return mopi;
        }

        public int getQugaoguang() {
            return qugaoguang;
        }

        public int getShoulian() {
            return shoulian;
        }

        public int getDayan() {
            return dayan;
        }

        public int getXiaolian() {
            return xiaolian;
        }

        public int getContrast() {
            return contrast;
        }

        public int getSaturation() {
            return saturation;
        }
    }

    /**
     * Only enablePkLog is set by the constructor; the public list and int fields keep null or 0
     * unless something fills them later.
     */
    public static class PushConfig {
        private boolean enablePkLog;
        public List<Integer> lengthenSignTips; //延长奖励tips推送条件
        public int signTipsTime;//延长奖励时长倒计时
        public List<PushTypeChannelConfig> enhanceTaskTips;

        public boolean isPkLogEnable() {
            return enablePkLog;
        }

        public PushConfig(boolean enablePkLog) {
            this.enablePkLog = enablePkLog;
        }
    }

    /**
     * Pairs a list of push type codes with one channel value, both kept exactly as configured.
     */
    public static class PushTypeChannelConfig {
        public List<Integer> pushType;
        public int channel;


    }

    /**
     * Its single public field is read directly; there is no getter.
     */
    public class RewardPacketConfig {
        public int tipsUserLevel;//未满足最小等级要求,用户点击红包旁的tips时,尝试提炼提现多少级可以领取
    }

    public class AccountConfig {
        public boolean enableBillListV2;//是否展示升级后的账单列表
        public float rmbUcoinRate;

    }

    /**
     * Most fields are public flags and counts read directly, and each is 0 or null when its key is
     * absent; the three private fields are reached only through the getters below.
     */
    public class HomeConfig {
        public int isOpenOldMeiyanAndroid;//老版美颜
        public int isOpenNewMeiyanAndroid;//新版美颜
        public int feedbackScreenshotTimes;//反馈-截图按钮能点击的次数
        public int liveIndexRecommendWatchRewards;//脚印收益
        public String restLotteryPopupWhiteList;//转盘开关用户id白名单
        public int washGoldAbTest;//贴牌替换id,facebook-》gmail
        public int pocketTaskV2Open;//转盘开关
        public int followGuideSwitch; //关注引导开关 关：0 开：1
        public int followGuideABTestSwitch;//关注引导ab test开关
        public int taskPopupSwitch;//权益弹窗
        public int recommendTestGroup;//推荐关注光效
        private int homePageAutoRefreshTime;//首页自动刷新间隔
        private int packetTask;//趣享赚白名单
        public String restRedPacketLotteryX;//转盘活动前端传入X值
        public String restTaskIconUrl;//转轮任务奖励icon地址
        public int restPopConfX;//1、任务中心toast未完成次数
        public int restPopConfY;//用户点击弹窗间隔时间
        public int restPopConfZ;//用户小红点x分钟内未点击
        public int restPopConfN;//用户每天弹出总上限
        public int privacyPolicy;//隐私政策是否开启，开启：1;关闭：0
        public int userAgreement;//用户协议是否开启，开启：1;关闭：0
        public String officialChannelRemark;//关注引导弹窗-微信公众号"需要您的支持去填写渠道名称"
        public int rocketOpenTips;//关注引导弹窗-是否弹出关注引导弹窗(1:弹出 0:不弹出)
        public int liveIndexBannerPosition;//直播首页轮播第一位开关
        public int indexRecommendKeyAmount;//直播首页直播频道状态为直播中的数量
        public int myFollowShowTime;//已关注频道刷新时间
        public int myFollowAnchorOnLineTime;//已关注频道用户是否直播
        public int myFollowVisitRoomTime;//已关注频道进入房间倒计时
        public int yearIndexSkinSwitch;//年度活动在创作中心的入口开关
        private FeedbackConfBean feedbackConf;//反馈问题相关配置

        public int getHomePageAutoRefreshTime() {
            return homePageAutoRefreshTime;
        }

        public int getPacketTask() {
            return packetTask;
        }

        public FeedbackConfBean getFeedbackConf() {
            return feedbackConf;
        }

        public void setFeedbackConf(FeedbackConfBean feedbackConf) {
            this.feedbackConf = feedbackConf;
        }
    }

    /**
     * Several switches are kept as strings and parsed on each call by the methods below. A failed
     * parse prints the stack trace and falls back to that method's default, so a malformed value
     * never throws to the caller.
     */
    public class RoomConfig {
        public int minFollowUserLevel;//填写关注码,关注对应用户等级
        public int memberSeatSwitch;//付费月卡专属小窗（直播间 连线 pk等小窗展示）
        public String battleSwitch;//pk开关
        public String lotterySwitchQTT;
        public String lotterySwitchUQU;
        public String lotterySwitchAnchorUQU;
        public int guessIsShow;//统计房间内是否显示我要竞猜
        public int exitWithFollowTime;//退出时主播名称闪动
        public int contributionRankingTipsShowTime;//贡献榜理由tips的显示时长(Ms)
        public int contributionRankingTipsPreTime;//贡献消失前多久开始闪耀动画(Ms)

        public String roomOutSwitch;//房间最小化开关 1开; 0关
        public int barrageQuickType;//直播间弹幕快速输入框 : 0 自定义键盘 1 系统键盘
        public int voiceLimitTimes;//连续提醒时间(分钟)
        public String enterRoomType;//直播间类型 1：虚拟直播；2：单视频直播 虚拟直播间类型(1) 人数模拟偏移量计算
        public String linkMicSwitch;//连麦开关
        public int sdkPacketCurrencyType;//sdk 币种
        public int userUpdateLevel;//用户 提榜 vip 等级
        private int newUserGoldNum;//新版 新人钱包文案添加
        public Map<String, Object> remind;//钻石不足 男性用户钻石不足

        private String firstRewardCountdownTime;//首次提现倒计时秒数
        private String againRewardCountdownTime;//重新提现倒计时秒数
        private String enterGiftIcon;

        private String updateNickNameAvailable;//用户修改昵称是否可用。1：可用；0：不可用
        private String allAnchorFoldMessageV2;//房间内是否折叠弹幕消息。1：开启；0：关闭
        private String userLevelFoldMessage;//等级多少折叠弹幕消息。为空或0时 不折叠
        private int userEnterRoomTipFoldTime;//配置折叠消息不展示时长。为空或0时 不折叠消息
        private String anchorGroupFansJoinTipsOpen;//从关注情景进入直播间，是否开启“关注主播加入后援团”的引导弹窗。可用：1;不可用：0
        private String anchorGroupRoomStayJoinTipsOpen;//主播进入后 无操作停留提度。可用：1;不可用：0
        private String anchorGroupRoomStayJoinTipsSecond;//主播进入后停留时长提示时间。默认单位是秒，为空时默认240秒
        private String joinAnchorGroup;//加入后援团的具体操作，关注：1 点赞：2 送礼：3 微信群：4 QQ群：5 打call：6
        private String giftGroupNumDesc;//"截至{时间}本周共有{总人数}人加入",时间{组团结束时间 yyyy-MM-dd},总人数{当前应援团总人数}

        private List<Integer> rocketPackageCloseChannel;//火箭红包关闭渠道 0:Ios 1:Android 2:h5

        private String runawayIncomStartIcon;//抽奖goto 入口图片
        private String runawayIncomStartNotIcon;//抽奖goto 入口图片
        private String runawayIncomStartTips;
        private String rocketPackageWinTips;//火箭 红包抽奖中奖入口文案
        private String rocketPackageNotWinTips;//火箭 红包抽奖未出奖入口文案
        private String rocketPackageSwitch;//火箭 红包抽奖开关 0 关 其余开
        private String countDownBeforeChatTime;//入房间多久后才可以发言 时间：秒
        private List<String> enterLotteryIconForRefactor;//抽奖列表关联入口
        private float rechargeLeftRmb;//低于此充值金额不能送礼物 和气泡
        public String giftStarLevel;//该房间最低免费送礼


        private List<String> enterLotteryIcon;

        public int getUserEnterRoomTipFoldTime() {
            return userEnterRoomTipFoldTime;
        }

        public String getGiftGroupNumDesc() {
            return this.giftGroupNumDesc;
        }

        public int rocketBoxTaskSwitch;//火箭任务榜开关

        /**
         * Defaults to on: a null, empty or non-numeric value leaves switchStatus at 1 and returns
         * true. "0" and "2" both return false, because only exactly 1 counts as on.
         */
        public boolean isRoomOutSwitch() {
            int switchStatus = 1;
            try {
                if (!TextUtils.isEmpty(roomOutSwitch)) {
                    switchStatus = Integer.parseInt(roomOutSwitch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus == 1;
        }

        /**
         * Chooses the source field by context. When LiveConfig reports the SDK mode it parses
         * lotterySwitchQTT, otherwise lotterySwitchUQU. Either way an empty or unparsable value
         * means on.
         */
        public boolean isLotterySwitch() {
            int switchStatus = 1;
            try {
                if (LiveConfig.get().isInSdk()) {
                    if (!TextUtils.isEmpty(lotterySwitchQTT)) {
                        switchStatus = Integer.parseInt(lotterySwitchQTT);
                    }
                } else {
                    if (!TextUtils.isEmpty(lotterySwitchUQU)) {
                        switchStatus = Integer.parseInt(lotterySwitchUQU);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus == 1;
        }

        /**
         * Both switches must be on. The general lottery switch is checked first, so
         * lotterySwitchUQU = "0" gives false whatever the anchor value holds; after that, an empty
         * anchor value counts as on.
         */
        public boolean isLotteryAnchorSwitch() {
            if (!isLotterySwitch()) return false;

            int switchStatus = 1;
            try {
                if (!TextUtils.isEmpty(lotterySwitchAnchorUQU)) {
                    switchStatus = Integer.valueOf(lotterySwitchAnchorUQU);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus == 1;
        }


        /**
         * Returns -1 for null, empty or non-numeric input, and the parsed number otherwise, for
         * example "5" gives 5; callers must treat -1 as "not set".
         */
        public int getUserLevelFoldMessage() {
            int switchStatus = -1;
            try {
                if (!TextUtils.isEmpty(userLevelFoldMessage)) {
                    switchStatus = Integer.valueOf(userLevelFoldMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus;
        }


        /**
         * Same default-on parsing as the other string switches: only a parsed value of exactly 1,
         * or a missing or bad value, returns true.
         */
        public boolean isAllAnchorFoldMessageSwitch() {
            int switchStatus = 1;
            try {
                if (!TextUtils.isEmpty(allAnchorFoldMessageV2)) {
                    switchStatus = Integer.parseInt(allAnchorFoldMessageV2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus == 1;
        }


        /**
         * Parses chatViewFlag, which is declared further down; an empty or unparsable value gives
         * 0.
         */
        public int getChatViewFlag() {
            int temp = 0;
            try {
                if (!TextUtils.isEmpty(chatViewFlag))
                    temp = Integer.valueOf(chatViewFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return temp;
        }

        public String fuelBoxDoor;//显示火箭麦位开关


        public String chatViewFlag;

        public String chatVoiceType;//聊天相关


        /**
         * Returns the parsed seconds, or -1 when the string is empty or not a whole number; "30"
         * gives 30, "30s" gives -1.
         */
        public int getFirstRewardCountdownTime() {//首次提现倒计时秒数
            try {
                if (!TextUtils.isEmpty(firstRewardCountdownTime))
                    return Integer.valueOf(firstRewardCountdownTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Same rule as the first countdown: the parsed value, or -1 when the string is empty or
         * bad.
         */
        public int getAgainRewardCountDownTime() {//重新提现倒计时秒数
            try {
                if (!TextUtils.isEmpty(againRewardCountdownTime))
                    return Integer.valueOf(againRewardCountdownTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Same rule again: the parsed seconds, or -1 when the value is missing or malformed.
         */
        public int getCountDownBeforeChatTime() {
            try {
                if (!TextUtils.isEmpty(countDownBeforeChatTime))
                    return Integer.valueOf(countDownBeforeChatTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Defaults to enabled; only a parsed value other than 1, such as "0", disables nickname
         * changes.
         */
        public boolean isNicknameModifyEnabled() {
            int switchStatus = 1;
            try {
                if (!TextUtils.isEmpty(updateNickNameAvailable)) {
                    switchStatus = Integer.valueOf(updateNickNameAvailable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switchStatus == 1;
        }

        /**
         * Returns the enterLotteryIconForRefactor list, not the enterLotteryIcon field; the result
         * may be null.
         */
        public List<String> getEnterLotteryIconList() {
            return enterLotteryIconForRefactor;
        }

        public int getNewUserGoldNum() {
            return newUserGoldNum;
        }

        /**
         * Unlike the numeric switches, this one is off by default: only the exact string "1" is
         * true, and null, empty or "01" are false.
         */
        public boolean isFansGuideFollowSwitch() {
            return TextUtils.equals("1", anchorGroupFansJoinTipsOpen);
        }

        /**
         * Same exact-"1" test as the follow guide switch, applied to the stay switch.
         */
        public boolean isFansGuideStaySwitch() {
            return TextUtils.equals("1", anchorGroupRoomStayJoinTipsOpen);
        }

        /**
         * Starts from 240 seconds; an empty value keeps 240, "60" gives 60, and "abc" fails to
         * parse and also keeps 240.
         */
        public int getFansGuideStayTime() {
            int ret = 240;
            try {
                if (!TextUtils.isEmpty(anchorGroupRoomStayJoinTipsSecond)) {
                    ret = Integer.valueOf(anchorGroupRoomStayJoinTipsSecond);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        /**
         * Never returns null; an unset value becomes the empty string.
         */
        public String getJoinAnchorGroup() {
            return TextUtils.isEmpty(joinAnchorGroup) ? "" : joinAnchorGroup;
        }

        /**
         * Both lottery entry icon getters, and the tips getter below, return the empty string
         * instead of null.
         */
        public String getRampageLotteryEntryIcon() {
            return TextUtils.isEmpty(runawayIncomStartIcon) ? "" : runawayIncomStartIcon;
        }

        public String getDefaultLotteryEntryIcon(){
            return TextUtils.isEmpty(runawayIncomStartNotIcon) ? "" : runawayIncomStartNotIcon;
        }

        public String getRampageLotteryEntryTips() {
            return TextUtils.isEmpty(runawayIncomStartTips) ? "" : runawayIncomStartTips;

        }

        public CommonScreenData commonScreen;

        public CommonScreenData getCommonScreen() {
            return commonScreen;
        }

        /**
         * Both rocket packet tip getters map a null text to the empty string.
         */
        public String getRocketPacketPlusModeTips() {
            return TextUtils.isEmpty(rocketPackageWinTips) ? "" : rocketPackageWinTips;
        }

        public String getRocketPacketDefaultModeTips() {
            return TextUtils.isEmpty(rocketPackageNotWinTips) ? "" : rocketPackageNotWinTips;
        }

        public ChatSceneConfigBean chatScene;

        /**
         * An empty switch is off and "0" is off; any other string is on unless the channel appears
         * in rocketPackageCloseChannel. For example, with switch "1" and closed channels [0, 2],
         * channel 1 returns true and channel 2 returns false. Null entries in the list are
         * skipped.
         */
        public boolean isRocketPacketSwitch(int channel) {
            if (TextUtils.isEmpty(rocketPackageSwitch)) {
                return false;
            }
            boolean packetSwitch = !TextUtils.equals("0", rocketPackageSwitch);
            if (packetSwitch && !DataUtils.isEmpty(rocketPackageCloseChannel)) {
                for (Integer i : rocketPackageCloseChannel) {
                    if (i != null && i.intValue() == channel) {
                        return false;
                    }
                }
            }
            return packetSwitch;
        }

        /**
         * A single getter serves both timings: true selects the lead time before the tips
         * disappear, and false selects the display time.
         */
        public int getContributionTipsTime(boolean isPreTime) {
            if (isPreTime) {
                return contributionRankingTipsPreTime;
            }
            return contributionRankingTipsShowTime;
        }

        public String getEnterGiftIcon() {
            return enterGiftIcon;
        }

        /**
         * Negative amounts are clamped to 0, so -5 gives 0, while 3.5 passes through unchanged.
         */
        public float getRechargeLeftRmb() {
            return rechargeLeftRmb<0?0:rechargeLeftRmb;
        }
    }

    public static class ChatSceneConfigBean {
        public int chatSceneSwitch;
        /**
         * Gson maps the JSON key chatSceneListTime to this field, so the key and the field name
         * differ on purpose.
         */
        @SerializedName("chatSceneListTime")
        public int chatSceneShowTime;
        public List<QuickChatData> chatSpeakSceneListV2;
        public List<QuickChatData> chatStaySceneListV2;
        public List<QuickChatData> chatPkSceneWinListV2;
        public List<QuickChatData> chatPkViewSceneListV2;
        public List<QuickChatData> chatPkSceneFailListV2;
        public List<QuickChatData> chatBigGiftSceneListV2;

        public float chatBigGiftScenePrice;
        public int chatSpeakSceneNum;
        public int chatStaySceneTime;
        public int chatPkViewSceneTime;
        public String chatInputDefaultTips;

        public ChatSceneTipsBean chatSceneTips;


        public boolean displayEmojiChat;

        public static class ChatSceneTipsBean {
            public String chatSpeakSceneTips;
            public String chatStaySceneTips;
            public String chatPkSceneWinTips;
            public String chatPkViewSceneTips;
            public String chatPkSceneFailTips;
            public String chatBigGiftSceneTips;
        }
    }


    /**
     * Both values are read straight from the public fields and are 0 when absent.
     */
    public class ABConfig {
        public int recommendTabStreamType;

        /**
         * 1 关注优化气泡位置
         * 2 推荐优化气泡位置
         * 3 关注推荐一起优化气泡位置
         *
         */
        public int recommendTabFollowType;
    }

}
