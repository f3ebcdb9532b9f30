/*
 * Holds the lottery settings and per-user lottery state in one process-wide instance, and turns
 * them into the prices, draw counts, switches, default modes and guide limits that lottery screens
 * ask for. Two server objects feed it: a LotteryConfig set through setConfig drives prices, count
 * lists, mode switches and icons, while a LotteryBaseConfig set through setLotteryBaseConfig
 * drives guide, gift and timing settings, several of them parsed from colon and comma strings.
 * Played flags, coupon counts, the room and the in-room flag are mutable fields that callers
 * update after requests and read back later. Nearly every getter checks its source for null first
 * and returns a fixed fallback, so callers can query before any data arrives, and many results
 * also branch on LiveConfig's in-app and in-SDK modes. reset clears the played flags and two
 * coupon counts but keeps both configs.
 */
package com.valrotor.biz.lottery;

import android.os.Build;
import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.lottery.LotteryBalance;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.bean.lottery.LotteryEntrySwitchChannelData;
import com.minoto.biz.base.bean.lottery.LotteryGradeItem;
import com.minoto.biz.base.bean.lottery.LotteryPlayedFlag;
import com.minoto.biz.base.bean.lottery.LotteryRampageConfig;
import com.minoto.biz.base.bean.lottery.LotteryResourceConfig;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.sp.SPDataHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 抽奖配置管理类
 */
public class LotteryConfigManager {
    /**
     * Single shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static LotteryConfigManager manager;

    /**
     * True once a non-null played-flag object has been stored by setPlayedFlag, false after reset
     * or a null flag; it can also be set directly.
     */
    private boolean hasRequest = false;
    /**
     * Main server lottery configuration; null until setConfig, and most getters fall back to
     * constants while it is null.
     */
    private LotteryConfig config;
    private boolean isA = false;
    public static final int LOTTERY_MIN_BALANCE = 180;//默认


    /**
     * Per-user record of which lottery kinds were played; read by the isNeverPlayed, isTodayFirst
     * and default-mode logic and updated locally by setHasPlayedLottery.
     */
    private LotteryPlayedFlag playedFlag;

    /**
     * Filled from LotteryBalance.gbCouponNum in setLotteryBalanceData and zeroed by reset.
     */
    private long jbCouponNum = 0;
    /**
     * General coupon count, used when the lottery model is not 1 to 4; zeroed by reset.
     */
    private long ubCouponNum = 0;

    /**
     * Must be set to true through setInRoom for isGiftLuckyLottery to choose the gift grade list.
     */
    private boolean inRoom = false;

    /**
     * Per-model coupon counts for models 1 to 4, routed by the model-keyed getUbCouponNum and
     * setUbCouponNum; reset leaves these four untouched.
     */
    private long luckyUbCouponNum = 0;
    private long luxuryUbCouponNum = 0;
    private long supermeUbCouponNum = 0;
    private long goldUbCouponNum = 0;

    private RoomItem roomItem;

    public RoomItem getRoomItem() {
        return roomItem;
    }

    public void setRoomItem(RoomItem roomItem) {
        this.roomItem = roomItem;
    }

    public boolean isHasRequest() {
        return hasRequest;
    }

    public void setHasRequest(boolean hasRequest) {
        this.hasRequest = hasRequest;
    }

    public boolean isA() {
        return isA;
    }

    public void setA(boolean a) {
        isA = a;
    }

    public long getJbCouponNum() {
        return jbCouponNum;
    }

    public void setJbCouponNum(long jbCouponNum) {
        this.jbCouponNum = jbCouponNum;
    }

    public long getUbCouponNum() {
        return ubCouponNum;
    }

    /**
     * Routes by model number: 1 lucky, 2 luxury, 3 supreme, 4 gold, and any other value, such as 0
     * or 7, reads the general count.
     */
    public long getUbCouponNum(int lotteryModel) {
        if (lotteryModel == 1) {
            return getLuckyUbCouponNum();
        }
        if (lotteryModel == 2) {
            return getLuxuryUbCouponNum();
        }
        if (lotteryModel == 3) {
            return getSupermeUbCouponNum();
        }
        if (lotteryModel == 4) {
            return getGoldUbCouponNum();
        }
        return getUbCouponNum();
    }

    public void setUbCouponNum(long ubCouponNum) {
        QuLogUtils.d("设置抽奖券的值=>" + ubCouponNum);
        this.ubCouponNum = ubCouponNum;
    }

    /**
     * Mirrors the model-keyed getter, so a value set with model 2 is read back with model 2;
     * unknown models go to the logging general setter.
     */
    public void setUbCouponNum(long ubCouponNum, int lotteryModel) {
        if (lotteryModel == 1) {
            setLuckyUbCouponNum(ubCouponNum);
        } else if (lotteryModel == 2) {
            setLuxuryUbCouponNum(ubCouponNum);
        } else if (lotteryModel == 3) {
            setSupermeUbCouponNum(ubCouponNum);
        } else if (lotteryModel == 4) {
            setGoldUbCouponNum(ubCouponNum);
        } else {
            setUbCouponNum(ubCouponNum);
        }
    }

    public void setLuckyUbCouponNum(long luckyUbCouponNum) {
        this.luckyUbCouponNum = luckyUbCouponNum;
    }

    public void setLuxuryUbCouponNum(long luxuryUbCouponNum) {
        this.luxuryUbCouponNum = luxuryUbCouponNum;
    }

    public void setSupermeUbCouponNum(long supermeUbCouponNum) {
        this.supermeUbCouponNum = supermeUbCouponNum;
    }

    public void setGoldUbCouponNum(long goldUbCouponNum) {
        this.goldUbCouponNum = goldUbCouponNum;
    }

    public long getLuckyUbCouponNum() {
        return luckyUbCouponNum;
    }

    public long getLuxuryUbCouponNum() {
        return luxuryUbCouponNum;
    }

    public long getSupermeUbCouponNum() {
        return supermeUbCouponNum;
    }

    public long getGoldUbCouponNum() {
        return goldUbCouponNum;
    }


    /**
     * Private so instances come only from getInstance.
     */
    private LotteryConfigManager() {

    }

    /**
     * Checks the field once without the lock and again inside it, so two first calls racing each
     * other create only one manager.
     */
    public static LotteryConfigManager getInstance() {
        if (manager == null) {
            synchronized (LotteryConfigManager.class) {
                if (manager == null) {
                    manager = new LotteryConfigManager();
                }
            }
        }
        return manager;
    }

    /**
     * Replaces the whole config; getters read it on each call, so a new object takes effect
     * immediately with no cached values to clear.
     */
    public void setConfig(LotteryConfig config) {
        this.config = config;
    }

    /**
     * Returns null, not an empty string, both before config arrives and when the URL is empty, so
     * callers need only one null check.
     */
    public String getAndroidEntryUrl() {
        if (config == null) {
            return null;
        }

        if (TextUtils.isEmpty(config.androidImgUrl)) {
            return null;
        }

        return config.androidImgUrl;
    }

    /**
     * The fallbacks 2, 8 and 20 in the three bubble getters apply only while config is null; once
     * it is set the config fields are returned as they are, even when zero.
     */
    public int getBubbleFirstShowTime() {
        if (config == null) {
            return 2;
        }
        return config.bubbleFirstShowTime;
    }

    public int getBubbleShowTime() {
        if (config == null) {
            return 8;
        }
        return config.bubbleShowTime;
    }

    public int getBubbleFadedTime() {
        if (config == null) {
            return 20;
        }
        return config.bubbleFadedTime;
    }

    /**
     * Only the value 1 counts as open; setBigLotterySwitch writes 1 or 0 back into the shared
     * config and does nothing before config exists, so the switch reads false then.
     */
    public boolean isBigLotterySwitch() {
        if (config == null) {
            return false;
        }
        return config.luxuryBigLotterySwitch == 1;
    }

    public void setBigLotterySwitch(boolean isOpen) {
        if (config != null)
            config.luxuryBigLotterySwitch = isOpen ? 1 : 0;
    }


    /**
     * 1000 draws is the fallback before config arrives.
     */
    public int getBigLotteryTimes() {
        if (config == null) {
            return 1000;
        }
        return config.luxuryBigLotteryTimes;
    }


    public String getBigAwardName() {
        if (config == null) {
            return "";
        }
        return config.luxuryBigAwardName;
    }


    public int getLuxuryDiamondPrice() {
        return getLuxuryDiamondPrice(false);
    }

    /**
     * In the app the two UQU fields apply, with isRampage picking the runway price; outside it the
     * QTT price is returned and isRampage is ignored. Example: in the app with isRampage true,
     * luxuryDiamondPriceUQURunway is returned.
     */
    public int getLuxuryDiamondPrice(boolean isRampage) {
        if (config == null) {
            return 100;
        }
        if (LiveConfig.get().isInApp()) {
            return isRampage ? config.luxuryDiamondPriceUQURunway : config.luxuryDiamondPriceUQU;
        }
        return config.luxuryDiamondPriceQTT;
    }

    /**
     * Has no in-app branch and always reads the QTT gold field once config exists.
     */
    public int getLuxuryGoldPrice() {
        if (config == null) {
            return 100;
        }
        return config.luxuryGoldPriceQTT;
    }

    public int getSupremeDiamondPrice() {
        return getSupremeDiamondPrice(false);
    }

    /**
     * Same branching as the luxury diamond price, with 20000 as the fallback before config
     * arrives.
     */
    public int getSupremeDiamondPrice(boolean isRampage) {
        if (config == null) {
            return 20000;
        }
        if (LiveConfig.get().isInApp()) {
            return isRampage ? config.mostDiamondPriceUQURunaway : config.mostDiamondPriceUQU;
        }
        return config.mostDiamondPriceQTT;
    }

    public int getActivityDiamondPrice() {
        return getActivityDiamondPrice(false);
    }

    /**
     * Unlike the luxury and supreme prices this does not check LiveConfig, so the UQU fields apply
     * in every mode.
     */
    public int getActivityDiamondPrice(boolean isRampage) {
        if (config == null) {
            return 20000;
        }
        return isRampage ? config.activityDiamondPriceUQURunaway : config.activityDiamondPriceUQU;
    }

    public int getLuxuryLotteryTimes(int index) {
        return getLuxuryLotteryTimes(index, false);
    }

    /**
     * Picks one of three lists by mode and isRampage, then returns the entry at index; the list
     * must hold exactly three values, and any failed check, including a null config, yields 0.
     * Example: in the app, not rampage, luxuryLotteryTimesUqu of [1, 10, 100] with index 1 gives
     * 10.
     */
    public int getLuxuryLotteryTimes(int index, boolean isRampage) {
        if (LiveConfig.get().isInApp()) {
            if (isRampage) {
                if (config == null
                        || DataUtils.isEmpty(config.luxuryLotteryTimesUquRunaway)
                        || config.luxuryLotteryTimesUquRunaway.size() != 3
                        || index < 0
                        || index > 3) {
                    return 0;
                }
                return config.luxuryLotteryTimesUquRunaway.get(index);
            }
            if (config == null
                    || DataUtils.isEmpty(config.luxuryLotteryTimesUqu)
                    || config.luxuryLotteryTimesUqu.size() != 3
                    || index < 0
                    || index > 3) {
                return 0;
            }
            return config.luxuryLotteryTimesUqu.get(index);
        }
        if (config == null
                || DataUtils.isEmpty(config.luxuryLotteryTimesQtt)
                || config.luxuryLotteryTimesQtt.size() != 3
                || index < 0
                || index > 3) {
            return 0;
        }
        return config.luxuryLotteryTimesQtt.get(index);
    }


    public int getSupremeLotteryTimes(int index) {
        return getSupremeLotteryTimes(index, false);
    }

    /**
     * Does not branch on LiveConfig: isRampage alone picks the runaway list or the plain one, each
     * of which must have exactly three entries or 0 comes back.
     */
    public int getSupremeLotteryTimes(int index, boolean isRampage) {
        if (isRampage) {
            if (config == null
                    || DataUtils.isEmpty(config.mostLotteryTimesarrRunaway)
                    || config.mostLotteryTimesarrRunaway.size() != 3
                    || index < 0
                    || index > 3
            ) {
                return 0;
            }
            return config.mostLotteryTimesarrRunaway.get(index);
        }
        if (config == null
                || DataUtils.isEmpty(config.mostLotteryTimesarr)
                || config.mostLotteryTimesarr.size() != 3
                || index < 0
                || index > 3
        ) {
            return 0;
        }
        return config.mostLotteryTimesarr.get(index);
    }

    public int getActivityLotteryTimes(int index) {
        return getActivityLotteryTimes(index, false);
    }

    /**
     * Same three-entry rule as the supreme counts, with the runaway list used when isRampage is
     * set.
     */
    public int getActivityLotteryTimes(int index, boolean isRampage) {
        if (isRampage) {//走秀活动
            if (config == null
                    || DataUtils.isEmpty(config.activityLotteryTimesarrRunaway)
                    || config.activityLotteryTimesarrRunaway.size() != 3
                    || index < 0
                    || index > 3
            ) {
                return 0;
            }
            return config.activityLotteryTimesarrRunaway.get(index);
        }

        if (config == null
                || DataUtils.isEmpty(config.activityLotteryTimesarr)
                || config.activityLotteryTimesarr.size() != 3
                || index < 0
                || index > 3
        ) {
            return 0;
        }
        return config.activityLotteryTimesarr.get(index);
    }


    /**
     * In the app reads the UQU coupon list, otherwise the QTT one; gives the same result as the
     * two-argument overload with isRampage false.
     */
    public int getLuxuryTicketNumber(int index) {

        if (LiveConfig.get().isInApp()) {
            if (config == null
                    || DataUtils.isEmpty(config.luxuryCouponTimesUqu)
                    || config.luxuryCouponTimesUqu.size() != 3
                    || index < 0
                    || index > 3) {

                return 0;
            }
            return config.luxuryCouponTimesUqu.get(index);
        }

        if (config == null
                || DataUtils.isEmpty(config.luxuryCouponTimesQtt)
                || config.luxuryCouponTimesQtt.size() != 3
                || index < 0
                || index > 3) {

            return 0;
        }
        return config.luxuryCouponTimesQtt.get(index);
    }

    /**
     * Adds the runaway coupon list for isRampage, but only on the in-app path; outside the app
     * isRampage has no effect.
     */
    public int getLuxuryTicketNumber(int index, boolean isRampage) {
        if (LiveConfig.get().isInApp()) {
            if (isRampage) {
                if (config == null
                        || DataUtils.isEmpty(config.luxuryCouponTimesUquRunaway)
                        || config.luxuryCouponTimesUquRunaway.size() != 3
                        || index < 0
                        || index > 3) {

                    return 0;
                }
                return config.luxuryCouponTimesUquRunaway.get(index);
            }
            if (config == null
                    || DataUtils.isEmpty(config.luxuryCouponTimesUqu)
                    || config.luxuryCouponTimesUqu.size() != 3
                    || index < 0
                    || index > 3) {

                return 0;
            }
            return config.luxuryCouponTimesUqu.get(index);
        }

        if (config == null
                || DataUtils.isEmpty(config.luxuryCouponTimesQtt)
                || config.luxuryCouponTimesQtt.size() != 3
                || index < 0
                || index > 3) {

            return 0;
        }
        return config.luxuryCouponTimesQtt.get(index);
    }

    /**
     * Reads only the QTT v2 list whatever the mode, with the same exactly-three rule and 0 on any
     * failed check.
     */
    public int getLuxuryCoinNumber(int index) {
        if (config == null
                || DataUtils.isEmpty(config.luxurygbTimesQttv2)
                || config.luxurygbTimesQttv2.size() != 3
                || index < 0
                || index > 3) {

            return 0;
        }
        return config.luxurygbTimesQttv2.get(index);
    }

    /**
     * The QTT send type is stored as a string and converted with DataUtils.toInt; 1 is the
     * fallback before config arrives.
     */
    public int getLuxurySendType() {
        if (config == null) {
            return 1;
        }

        return DataUtils.toInt(config.luxurySendTypeQtt);
    }

    /**
     * Marks a draw locally so later checks see it without a new request; ignored before played
     * flags are loaded. Status 3 and 6 set the lucky flag, 6 also clearing userFlagv1 so
     * isNewUserForLucky1016 turns false; 4 sets the luxury flag and, unless currentMode is 3,
     * clears the luxury day flag so isTodayFirstForLuxury turns false; 5 sets the most flag; other
     * values change nothing.
     */
    public void setHasPlayedLottery(int statusType, int currentMode) {
        if (playedFlag == null) {
            return;
        }
        if (statusType == 3) {
            playedFlag.luckyLotteryFlag = 1;
        } else if (statusType == 4) {
            playedFlag.luxuryLotteryFlag = 1;
            if (currentMode != 3) {
                playedFlag.luxuryLotteryDayFlag = 0;
            }
        } else if (statusType == 5) {
            playedFlag.mostLotteryFlag = 1;
        } else if (statusType == 6) {
            playedFlag.luckyLotteryFlag = 1;
            playedFlag.userFlagv1 = 0;
        }
    }


    /**
     * With no flags loaded every user counts as never having played; otherwise any of the most,
     * luxury or lucky flags equal to 1 makes this false.
     */
    public boolean isNeverPlayedLottery() {
        if (playedFlag == null) {
            return true;
        }

        return !(playedFlag.mostLotteryFlag == 1 || playedFlag.luxuryLotteryFlag == 1 || playedFlag.luckyLotteryFlag == 1);
    }


    public boolean isNeverPlayedLuckyLottery() {
        if (playedFlag == null) {
            return true;
        }
        return playedFlag.luckyLotteryFlag != 1;
    }

    public boolean isNeverPlayedLuxuryLottery() {
        if (playedFlag == null) {
            return true;
        }
        return playedFlag.luxuryLotteryFlag != 1;
    }

    /**
     * Defaults the other way from the isNeverPlayed checks: with no flags it reports not played.
     */
    public boolean hasPlayedJbLottery() {
        if (playedFlag == null) {
            return false;
        }

        return playedFlag.gbLotteryFlag == 1;
    }


    /**
     * A day flag of 1 means first of the day; with no flags loaded this also answers true.
     */
    public boolean isTodayFirstForLuxury() {
        if (playedFlag == null) {
            return true;
        }
        return playedFlag.luxuryLotteryDayFlag == 1;
    }

    public boolean isTodayFirstForLucky() {
        if (playedFlag == null) {
            return true;
        }
        return playedFlag.luckyLotteryDayFlag == 1;
    }


    /**
     * Picks the mode to open with, returning 4, 5, 7, or -1 for none; skipped in SDK mode. A
     * parsable defaultSwitch of 1, 2 or 3 wins when its own switch is on. Otherwise the order is
     * luxury, supreme, activity, after which a played most flag moves supreme first and a played
     * luxury flag keeps luxury first. Example: defaultSwitch "9", all switches on and
     * mostLotteryFlag 1 give 5.
     */
    public int getDefaultLotteryModel() {
        if (LiveConfig.get().isInSdk()) {//插件化不做该逻辑的处理
            return -1;
        }
        int switchStatus = -1;

        int defaultSwitch = -1;
        if (config != null) {
            // A missing or non-numeric defaultSwitch throws here; the trace is printed and
            // defaultSwitch stays -1, so no case matches and the fallback order below decides.
            try {
                defaultSwitch = Integer.parseInt(config.defaultSwitch);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (defaultSwitch) {
                case 1:
                    if (isLuxurySwitch()) {
                        switchStatus = 4;
                    } else {
                        switchStatus = -1;
                    }
                    break;
                case 2:
                    if (isSupremeSwitch()) {
                        switchStatus = 5;
                    } else {
                        switchStatus = -1;
                    }
                    break;
                case 3:
                    if (isActivitySwitch()) {
                        switchStatus = 7;
                    } else {
                        switchStatus = -1;
                    }
                    break;
            }
        }
        if (switchStatus != -1) {
            return switchStatus;
        }
        // With config null each switch reports true, so this lands on 4 before the played-flag
        // adjustments.
        if (isLuxurySwitch()) {
            switchStatus = 4;
        } else if (isSupremeSwitch()) {
            switchStatus = 5;
        } else if (isActivitySwitch()) {
            switchStatus = 7;
        } else {
            switchStatus = -1;
        }
        if (playedFlag == null) {
            return switchStatus;
        }

        // mostLotteryFlag is checked before luxuryLotteryFlag, so a user with both set gets
        // supreme first; a user with neither keeps the order chosen above.
        if (playedFlag.mostLotteryFlag == 1) {
            if (isSupremeSwitch()) {
                switchStatus = 5;
            } else if (isLuxurySwitch()) {
                switchStatus = 4;
            } else if (isActivitySwitch()) {
                switchStatus = 7;
            } else {
                switchStatus = -1;
            }
        } else if (playedFlag.luxuryLotteryFlag == 1) {
            if (isLuxurySwitch()) {
                switchStatus = 4;
            } else if (isSupremeSwitch()) {
                switchStatus = 5;
            } else if (isActivitySwitch()) {
                switchStatus = 7;
            } else {
                switchStatus = -1;
            }
        }
        return switchStatus;
    }

    /**
     * Storing a non-null flag also marks the request as done; passing null marks it not done.
     */
    public void setPlayedFlag(LotteryPlayedFlag lotteryFlag) {
        this.playedFlag = lotteryFlag;
        hasRequest = playedFlag != null;
    }

    /**
     * Only the gb coupon count is copied; a null balance leaves the current count as it is.
     */
    public void setLotteryBalanceData(LotteryBalance data) {
        if (data == null) {
            return;
        }

        jbCouponNum = data.gbCouponNum;
    }

    /**
     * SDK mode uses the lucky and luxury switches, app mode the luxury, supreme and activity ones.
     * Before config arrives every switch reads true, so this returns true.
     */
    public boolean isLotterySwitch() {
        if (LiveConfig.get().isInSdk()) {//插件化业务抽奖开关
            return isLuckySwitch() || isLuxurySwitch();
        } else {//非插件化
            return isLuxurySwitch() || isSupremeSwitch() || isActivitySwitch();
        }
    }


    /**
     * Returns true without a start manager. With one, the guide shows only in SDK mode and only
     * when the entry source from getEnterPluginFrom is absent from the close-pop list; in app mode
     * isClose is always true, so the result is false.
     */
    public boolean isLotteryGuideSwitch() {
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager == null) {
            return true;
        } else {
            boolean isClose = !LiveConfig.get().isInSdk() || getSwitchChannelData().getClosePop().contains(appStartManager.getEnterPluginFrom());
            return !isClose;

        }
    }

    /**
     * Below Android O this is always off; with no start manager it is on; otherwise both the start
     * manager's anchor switch and isLotterySwitch must be on.
     */
    public boolean isLotteryAnchorSwitch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager == null) {
            return true;
        }
        return appStartManager.isLotteryAnchorSwitch() && isLotterySwitch();
    }

    /**
     * Only 1 turns the luxury day lottery on; with no config it is off.
     */
    public boolean isLuxuryDayLotterySwitch() {
        if (config == null) {
            return false;
        }
        return config.luxuryDayLotterySwitch == 1;
    }

    /**
     * Clears per-user state only: both configs, the room, inRoom and the four per-model coupon
     * counts keep their values.
     */
    public void reset() {
        playedFlag = null;
        jbCouponNum = 0;
        ubCouponNum = 0;
        hasRequest = false;
    }

    /**
     * tipsConfigNum is a string converted with DataUtils.toInt; 3 applies only while config is
     * null.
     */
    public int getTipsShowMaxTime() {
        if (config == null) {
            return 3;
        }

        return DataUtils.toInt(config.tipsConfigNum);
    }

    /**
     * The lucky switch is a string field converted with DataUtils.toInt and must equal 1; with no
     * config it counts as on.
     */
    public boolean isLuckySwitch() {
        if (config == null) {
            return true;
        }
        return DataUtils.toInt(config.qttLuckySwitch) == 1;
    }

    /**
     * SDK mode reads the QTT string switch, app mode the UQU integer; both open only at 1, and a
     * null config counts as on.
     */
    public boolean isLuxurySwitch() {
        if (config == null) {
            return true;
        }
        if (LiveConfig.get().isInSdk()) {
            return DataUtils.toInt(config.qttLuxurySwitch) == 1;
        }
        return config.lotterySwitchLuxuryUQU == 1;
    }

    /**
     * Reads the UQU integer field with no SDK branch; a null config counts as on, as in
     * isActivitySwitch below.
     */
    public boolean isSupremeSwitch() {
        if (config == null) {
            return true;
        }
        return config.lotterySwitchMostUQU == 1;
    }

    public boolean isActivitySwitch() {
        if (config == null) {
            return true;
        }
        return config.lotterySwitchActivityUQU == 1;
    }

    /**
     * A userFlagv1 of 1 marks a new user; no flags loaded counts as new, and setHasPlayedLottery
     * with status 6 clears it.
     */
    public boolean isNewUserForLucky1016() {
        if (playedFlag == null) return true;
        return playedFlag.userFlagv1 == 1;
    }

    /**
     * Uses the V2 grade list when gift lucky lottery is active and the plain list otherwise; the
     * chosen list must hold exactly three items or null is returned. For the V2 list a missing
     * gift is looked up by giftSn through GiftHelper and stored on the shared item, so later calls
     * reuse it once found.
     */
    public LotteryGradeItem getLuckyLotteryGrade(int index) {
        if (config == null) {
            return null;
        }
        List<LotteryGradeItem> gradeItemList;
        if (isGiftLuckyLottery()) {
            gradeItemList = config.luckyVoListV2;
        } else {
            gradeItemList = config.luckyVoList;
        }
        if (DataUtils.isEmpty(gradeItemList) || gradeItemList.size() != 3 || index < 0 || index > 3) {
            return null;
        }

        LotteryGradeItem lotteryGradeItem = gradeItemList.get(index);
        if (isGiftLuckyLottery()) {
            if (lotteryGradeItem != null && lotteryGradeItem.gift == null) {
                lotteryGradeItem.gift = GiftHelper.getInstance().getGiftByGiftSn(lotteryGradeItem.giftSn);
            }
        }
        return lotteryGradeItem;
    }

    /**
     * Returns the goldNum of the grade at index, or 0 whenever getLuckyLotteryGrade returns null.
     */
    public int getGoldBoxPrice(int index) {
        LotteryGradeItem luckyLotteryGrade = getLuckyLotteryGrade(index);
        if (luckyLotteryGrade == null) {
            return 0;
        }
        return luckyLotteryGrade.goldNum;
    }

    /**
     * Only 1 enables the lucky task; with no config it is off.
     */
    public boolean isLuckyTaskSwitch() {
        if (config == null) {
            return false;
        }
        return config.luckyTaskSwitch == 1;
    }

    /**
     * Secondary configuration for guides, gift extras and timing; null until setLotteryBaseConfig,
     * and its getters fall back to constants before then.
     */
    private LotteryBaseConfig baseConfig;

    public void setLotteryBaseConfig(LotteryBaseConfig config) {
        this.baseConfig = config;
    }

    /**
     * Scans the three grades for the one whose lotteryGrade equals the configured default and
     * returns its position, skipping null grades. Example: grades 10, 20, 30 with default 20 give
     * 1; no match or no base config gives 0.
     */
    public int getLuckyDefaultGradeIndex() {
        if (baseConfig == null) {
            return 0;
        }
        for (int i = 0; i < 3; i++) {
            LotteryGradeItem lotteryGradeItem = getLuckyLotteryGrade(i);
            if (lotteryGradeItem == null) {
                continue;
            }
            if (baseConfig.getDefaultLuckyGrade() == lotteryGradeItem.lotteryGrade) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Parses a comma-separated list where type:value entries give per-type limits and a bare value
     * sets the default. The first entry whose type matches returns at once; otherwise the last
     * bare value, or 1, is returned. Example: "0:2,1:3,5" gives 3 for type 1 and 5 for type 2. A
     * null string or a non-numeric value throws inside the try, and the catch returns the default
     * reached so far.
     */
    public int getRocketShowLimitTimes(int type) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        try {
            String str = baseConfig.getLuckyLeadRocketCondition();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 2) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[1]);
                    }
                }
            }
            return times;
        } catch (Exception e) {
            e.printStackTrace();
            return times;
        }
    }

    /**
     * Same parsing as getRocketShowLimitTimes, applied to the show-time string.
     */
    public int getLotteryGuideShowLimitTimes(int type) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        try {
            String str = baseConfig.getLuckyLeadShowTimeConfig();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 2) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[1]);
                    }
                }
            }
            return times;
        } catch (Exception e) {
            e.printStackTrace();
            return times;
        }
    }

    /**
     * Same parsing again, on the view-condition string, with 1 as the value before any base
     * config.
     */
    public int getLotteryGuideShowStayTime(int type) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        try {
            String str = baseConfig.getLuckyLeadViewCondition();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 2) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[1]);
                    }
                }
            }
            return times;
        } catch (Exception e) {
            e.printStackTrace();
            return times;
        }
    }

    /**
     * Same parsing, but the chosen number is compared with 1, so "0:0,1" turns the task off for
     * type 0 and on for every other type; with no base config it is on.
     */
    public boolean isLotteryGuideShowTaskSwitch(int type) {
        if (baseConfig == null) {
            return true;
        }
        int times = 1;
        try {
            String str = baseConfig.getLuckyLeadTaskCondition();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 2) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[1]) == 1;
                    }
                }
            }
            return times == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return times == 1;
        }
    }

    /**
     * Wait time from the base config, 3 when the base config is missing.
     */
    public int getLotteryGuideCheckTime() {
        if (baseConfig == null) {
            return 3;
        }
        return baseConfig.getLuckyLeadViewShowWaitTime();
    }

    public String getLotteryGuideLottieUrl() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getLuckyLeadWindowUrl();
    }

    /**
     * Returns an icon only for moves into or out of mode 7: 4 or 5 to 7 give the to-activity
     * icons, and 7 to 4 or 5 give the guide icons. Moves between 4 and 5, any other codes, or a
     * missing resource config give an empty string.
     */
    public String getLotterySwitchIcon(int from, int to) {
        if (config != null && config.activityLotteryConfigVo != null) {

            LotteryResourceConfig activityLotteryConfigVo = config.activityLotteryConfigVo;
            if (from == 4) {
                if (to == 5) {
                    return "";
                } else if (to == 7) {
                    return activityLotteryConfigVo.haohuaToActivityIcon;
                }
            } else if (from == 5) {
                if (to == 4) {
                    return "";
                } else if (to == 7) {
                    return activityLotteryConfigVo.zhiZhunToActivityIcon;
                }
            } else if (from == 7) {
                if (to == 4) {
                    return activityLotteryConfigVo.guideHaoHuaIcon;
                } else if (to == 5) {
                    return activityLotteryConfigVo.guideZhiZhunIcon;
                }
            }

        }

        return "";
    }

    /**
     * Returns the same sub-object held in config, or null without config.
     */
    public LotteryResourceConfig getActivityLotteryResourceConfig() {
        if (config == null) {
            return null;
        }
        return config.activityLotteryConfigVo;
    }


    /**
     * Open only when config and its rampage sub-config both exist and lotterySwitchRunaway equals
     * 1.
     */
    public boolean isRampageSwitch() {
        return config != null && config.rampageConfig != null && config.rampageConfig.lotterySwitchRunaway == 1;
    }

    public LotteryRampageConfig getRampageConfig() {
        if (config == null) {
            return null;
        }
        return config.rampageConfig;
    }

    /**
     * Empty string only before config arrives.
     */
    public String getRuleImageUrl() {
        if (config == null) {
            return "";
        }
        return config.ruleIcon;
    }

    /**
     * Maps a start index to a mode with the same table as defaultSwitch (1 to 4, 2 to 5, 3 to 7),
     * but only when that mode's switch is on; unknown indexes, closed switches and SDK mode save
     * nothing.
     */
    public void setLotteryStartIndex(int startIndex) {
        if (LiveConfig.get().isInSdk()) {//插件化不做该逻辑的处理
            return;
        }
        int lotteryStyle = -1;
        switch (startIndex) {
            case 1:
                if (isLuxurySwitch()) {
                    lotteryStyle = 4;
                }
                break;
            case 2:
                if (isSupremeSwitch()) {
                    lotteryStyle = 5;
                }
                break;
            case 3:
                if (isActivitySwitch()) {
                    lotteryStyle = 7;
                }
                break;
        }
        // Both SPDataHelper calls run together, so the dialog flag is set only along with a stored
        // model.
        if (lotteryStyle != -1) {
            SPDataHelper.showLotteryDialog();
            SPDataHelper.setLotteryModel(lotteryStyle);
        }
    }


    /**
     * Empty string when either config or its activity resource block is missing.
     */
    public String getActivityLotteryAnimationUrl() {
        if (config == null || config.activityLotteryConfigVo == null) {
            return "";
        }

        return config.activityLotteryConfigVo.activityAnimationUrl;
    }

    /**
     * Empty string when either config or its rampage block is missing.
     */
    public String getActivityLotteryRampagegeAnimationUrl() {
        if (config == null || config.rampageConfig == null) {
            return "";
        }
        return config.rampageConfig.activityAnimationUrlRunaway;
    }

    private List<String> getLuckyLotteryGiftSnList() {
        String giftSnStr;
        if (baseConfig != null) {
            giftSnStr = baseConfig.getAdditionSendGiftSnList();
        } else {
            return Collections.emptyList();
        }
        if (TextUtils.isEmpty(giftSnStr)) {
            return Collections.emptyList();
        }
        String[] giftSnArr = giftSnStr.split(",");
        return Arrays.asList(giftSnArr);
    }

    /**
     * Single extra gift sn, separate from the comma list checked by isLuckyLotteryGift;
     * setLuckyExtraGiftSn writes it back into the base config.
     */
    public String getLuckyExtraGiftSn() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendGiftSn();
    }

    /**
     * Splits the configured comma list and compares each piece exactly, so spaces around commas
     * stop a match. Example: the list "a1, b2" does not match "b2".
     */
    public boolean isLuckyLotteryGift(String giftSn) {
        if (baseConfig == null || TextUtils.isEmpty(giftSn)) {
            return false;
        }
        String giftSnStr = baseConfig.getAdditionSendGiftSnList();
        if (TextUtils.isEmpty(giftSnStr)) {
            return false;
        }
        String[] giftSnArr = giftSnStr.split(",");
        for (String gift : giftSnArr) {
            if (TextUtils.equals(gift, giftSn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing before the base config exists, so a value set that early is not kept.
     */
    public void setLuckyExtraGiftSn(String sn) {
        if (baseConfig == null) {
            return;
        }
        baseConfig.setAdditionSendGiftSn(sn);
    }

    /**
     * Each of these base-config text getters returns an empty string only while the base config is
     * missing, and otherwise returns the configured value as it is.
     */
    public String getLuckyExtraGiftLottie() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendGiftUrl();
    }

    public String getLuckyGuideLottie() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionLotterygoldPopup();
    }

    public String getLuckyLotteryGiftGuideSendTips() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendGiftTipsOne();
    }

    public String getGoldGiftGuideSendTips() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendGiftTipsTwo();
    }

    public String getGoldGiftGuideCompleteTips() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendGiftTipsThree();
    }

    public String getLuckyLotteryGiftGuideSendMaskImageUrl() {
        if (baseConfig == null) {
            return "";
        }
        return baseConfig.getAdditionSendgiftGuidUrl();
    }

    /**
     * Entries have up to three colon fields: type:first:second applies to one type, and shorter
     * entries set the default, with isTotal picking their second field over the first. Example:
     * "2:5,1:3:9" with isTotal true gives 9 for type 1 and 5 for type 0; with isTotal false type 0
     * gets 2. A one-field entry read with isTotal true throws, and the catch returns the default
     * reached so far.
     */
    public int getLuckyLotteryGiftGuideSendMaskShowLimitTimes(int type, boolean isTotal) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        try {
            String str = baseConfig.getAdditionSendgiftGuidUrlChannel();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 3) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[isTotal ? 1 : 0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[isTotal ? 2 : 1]);
                    }
                }
            }
            return times;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Same three-field parsing as the mask limits, on the popup channel string.
     */
    public int getLuckyLotteryGuideShowLimitTimes(int type, boolean isTotal) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        try {
            String str = baseConfig.getAdditionLotterygoldPopupChannel();
            String[] condition = str.split(",");
            for (String item : condition) {
                String[] itemdata = item.split(":");
                if (itemdata.length < 3) {//没有传 0:1、1:1、2:1，不分身份默认
                    times = Integer.valueOf(itemdata[isTotal ? 1 : 0]);
                } else {
                    if (TextUtils.equals(itemdata[0], String.valueOf(type))) {
                        return Integer.valueOf(itemdata[isTotal ? 2 : 1]);
                    }
                }
            }
            return times;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Types 0, 1 and 2 map to the first, second and third tip counts, with isTotal choosing the
     * total variant; any other type returns 1.
     */
    public int getGiftPanelGuideTipsShowLimitTimes(int type, boolean isTotal) {
        if (baseConfig == null) {
            return 1;
        }
        int times = 1;
        switch (type) {
            case 0:
                times = isTotal ? baseConfig.getAdditionSendGiftTipsOneTotalTimes() : baseConfig.getAdditionSendGiftTipsOneTimes();
                break;
            case 1:
                times = isTotal ? baseConfig.getAdditionSendGiftTipsTwoTotalTimes() : baseConfig.getAdditionSendGiftTipsTwoTimes();
                break;
            case 2:
                times = isTotal ? baseConfig.getAdditionSendGiftTipsThreeTotalTimes() : baseConfig.getAdditionSendGiftTipsThreeTimes();
                break;
        }
        return times;
    }

    /**
     * Falls back to the built-in text when the base config is missing or its tip is empty.
     */
    public String getLuckyLotteryAdditionButtonTips() {
        if (baseConfig == null) {
            return "中奖率+30%";
        }
        String tips = baseConfig.getAdditionLotteryButtonTips();
        if (!TextUtils.isEmpty(tips)) {
            return tips;
        }
        return "中奖率+30%";
    }

    /**
     * Same fallback rule as the button tips, using a built-in animation file location.
     */
    public String getLuckyLotteryAdditionLottie() {
        if (baseConfig == null) {
            return "http://cdn.example/biz_live_lottery_addition_lottie.zip";
        }
        String lottie = baseConfig.getAdditionLotteryButtonUrl();
        if (!TextUtils.isEmpty(lottie)) {
            return lottie;
        }
        return "http://cdn.example/biz_live_lottery_addition_lottie.zip";
    }

    /**
     * Requires the base config, setInRoom(true) and a non-zero gold switch; getLuckyLotteryGrade
     * uses this to choose the V2 grade list.
     */
    public boolean isGiftLuckyLottery() {
        return baseConfig != null && inRoom && baseConfig.getLotteryGoldSwitch() != 0;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean in) {
        inRoom = in;
    }

    /**
     * Any non-zero toast switch enables the toast; with no base config it is off.
     */
    public boolean needShowGiftLuckyLotteryToast() {
        if (baseConfig == null) {
            return false;
        }
        return baseConfig.getLuckLotteryToastSwitch() != 0;
    }

    /**
     * Returns a fresh empty LotteryEntrySwitchChannelData when none is configured, so
     * isLotteryGuideSwitch can read the close-pop list without a null check on the channel object.
     */
    private LotteryEntrySwitchChannelData getSwitchChannelData() {
        if (baseConfig != null && baseConfig.getTurntableChannel() != null) {
            return baseConfig.getTurntableChannel();
        }
        return new LotteryEntrySwitchChannelData();
    }

}
