/*
 * Persists small pieces of UI and feature state in shared preferences through SPUtils, mostly
 * counters that cap how often dialogs, tips and guides appear. Most daily caps store a
 * comma-separated "millis,count" string: addTimes writes it, and todayTimesLimit or
 * isTodayTimesSpecified read it and count only entries whose timestamp falls on today. Caps that
 * also need a lifetime total use a three-field "millis,daily,total" string, written by recordTimes
 * or setTimesLimit and read by timesLimit. Callers usually pair a show method, which records a
 * display, with a check method that reads the same key, so both must build the key the same way.
 * Some keys add the user id, an anchor id or a type number, which keeps their counters separate.
 */
package com.valrotor.sp;

import android.text.TextUtils;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.NoStopConfigBean;
import com.minoto.biz.base.constants.SpConstants;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.LongUtils;
import com.valrotor.biz.business.random.RoomRandomRepository;
import com.valrotor.biz.lottery.LotteryConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static and every read or write goes straight to SPUtils. Nothing is cached here,
 * so a value written by one method is visible to the next call at once.
 */
public class SPDataHelper {

    /**
     * Field separator for the voice counter. That counter is stored as "millis=-=count" rather
     * than with the commas the other counters use.
     */
    private static final String SPLIT = "=-=";
    /**
     * Formats a time as two-digit year plus month. isSameMonth compares two such strings, so two
     * times match only when both year and month are equal.
     */
    private static SimpleDateFormat formatMM = new SimpleDateFormat("yyMM", Locale.getDefault());
    private static SimpleDateFormat formatDate = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());

    /**
     * The chosen lottery model is stored under one global key. clearLocalLotteryConfig removes it,
     * after which getLotteryModel falls back to 0.
     */
    public static void setLotteryModel(int checkedId) {
        SPUtils.setSharedIntData("sp_lottery_model", checkedId);
    }

    public static int getLotteryModel() {
        return SPUtils.getSharedIntData("sp_lottery_model", 0);
    }

    /**
     * The key gets the lottery type number appended, for example "sp_lottery_chou_type3" for type
     * 3, so each type keeps its own selection.
     */
    public static void setLotteryChouType(int lotteryType, int indexTemp) {
        SPUtils.setSharedIntData("sp_lottery_chou_type" + lotteryType, indexTemp);
    }

    /**
     * Default when nothing is stored: type 6 takes its default index from LotteryConfigManager,
     * and every other type gets 0.
     */
    public static int getLotteryChouType(int lotteryType) {
        return SPUtils.getSharedIntData("sp_lottery_chou_type" + lotteryType, lotteryType == 6 ? LotteryConfigManager.getInstance().getLuckyDefaultGradeIndex() : 0);
    }

    public static void setLotteryPayType(int lotteryType, int payType) {
        SPUtils.setSharedIntData("sp_lottery_pay_type" + lotteryType, payType);
    }

    /**
     * Default when nothing is stored: types 3 and 4 get 3, and all other types get 2. A stored
     * value always wins over the default.
     */
    public static int getLotteryPayType(int lotteryType) {
        int index = 2;
        if (lotteryType == 3 || lotteryType == 4) {
            index = 3;
        }
        return SPUtils.getSharedIntData("sp_lottery_pay_type" + lotteryType, index);
    }

    /**
     * Counts entries per day for sources 2 and 7 only; any other value returns at once. It stores
     * "millis,count" as a string plus a copy of the count under a separate int key, which
     * needShowIndexHopeStay reads. With no stored data it writes the current time with count 0.
     * The same day adds one, and a new day restarts at 1 with a fresh timestamp.
     */
    public static void todayEnterIndexTimes(int from) {
        if (from != 2 && from != 7) {
            return;
        }
        String key = "sp_today_index_show" + from;
        String keyInt = "sp_today_index_show_int" + from;

        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = System.currentTimeMillis() + "";
        int timesIntTemp = 0;
        // Only the count is bumped on a same-day entry. The stored timestamp is kept, so the day
        // is measured from the first entry that started it.
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 1) {
            timeTemp = intString.split(",")[0];
            String times = intString.split(",")[1];
            boolean isToday = true;
            // If the stored time does not parse, isToday stays true and the count is treated as
            // same-day.
            try {
                isToday = TimeUtils.isToday(Long.parseLong(timeTemp));
            } catch (NumberFormatException e) {
            }

            if (!isToday) {
                timesIntTemp = 1;
                timeTemp = System.currentTimeMillis() + "";
            } else {
                // If the stored count does not parse, timesIntTemp stays 0 and 0 is written back.
                try {
                    timesIntTemp = Integer.valueOf(times) + 1;
                } catch (NumberFormatException e) {
                }
            }
        }
        SPUtils.setSharedStringData(key, timeTemp + "," + timesIntTemp);
        SPUtils.setSharedIntData(keyInt, timesIntTemp);
    }
    
    /**
     * True only when the int copy kept by todayEnterIndexTimes is exactly 2. For example, on a day
     * that began with a reset to 1, the second entry that day gives 2 and returns true, and a
     * third entry gives 3 and returns false again.
     */
    public static boolean needShowIndexHopeStay(int from) {
        QuLogUtils.w("needShowIndexHopeStay from = " + from + "   times = " + SPUtils.getSharedIntData("sp_today_index_show_int" + from));
        return SPUtils.getSharedIntData("sp_today_index_show_int" + from) == 2;
    }

    /**
     * Writes only the selected key, not the success key that getCurrentPayway checks first. While
     * a success value is stored, a new value set here is not returned.
     */
    public static void setCurrentPayway(String wechatpay) {
        SPUtils.setSharedStringData("sp_select_pay_way", wechatpay);
    }

    /**
     * A way recorded under the success key takes priority. Otherwise the last selected way is
     * returned, with "WECHATPAY" when neither key holds a value.
     */
    public static String getCurrentPayway() {
        String payWay = SPUtils.getSharedStringData("sp_select_pay_way_success");
        if (!TextUtils.isEmpty(payWay)) {
            return payWay;
        }
        return SPUtils.getSharedStringData("sp_select_pay_way", "WECHATPAY");
    }

    /**
     * True when the key has no entry for today, since a limit of 1 is reached after a single
     * addTimes call on the same day.
     */
    private static boolean isFirstTodayDo(String key) {
        return !todayTimesLimit(key, 1);
    }

    /**
     * 每日x次
     */
    public static boolean todayTimesLimit(String key, int dayLimit) {
        // Reads the "millis,count" string written by addTimes. It returns true only when the
        // stored time is today and the count is at least dayLimit. For example, "<today millis>,2"
        // with dayLimit 2 gives true, and the same string with a timestamp from an earlier day
        // gives false.
        boolean hasDayLimit = false;
        if (TextUtils.isEmpty(key)) {
            return hasDayLimit;
        }

        // A limit of zero or less counts as already reached, even when the key was never written.
        if (dayLimit <= 0) {
            return true;
        }

        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = "";
        String timesTemp = "0";
        // A stored value with fewer than two fields is treated like no data: the time is empty and
        // the count is "0".
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 2) {
            timeTemp = intString.split(",")[0];
            timesTemp = intString.split(",")[1];
        }
        int timesIntTemp = 0;
        boolean isToday = false;
        // A count that fails to parse leaves timesIntTemp at 0, so the limit reads as not reached.
        try {
            isToday = TimeUtils.isToday(LongUtils.getLong(timeTemp));
            timesIntTemp = Integer.parseInt(timesTemp);
        } catch (NumberFormatException e) {
        }
        if (isToday && timesIntTemp >= dayLimit) {
            hasDayLimit = true;
        }
        QuLogUtils.w(" timesEachDay key = " + key + "  timesIntTemp = " + timesIntTemp);
        return hasDayLimit;
    }


    /**
     * 累计总次数是否达到上限
     */
    public static boolean timesLimit(String key, int timeLimit) {
        // Reads only the third field, the lifetime total kept by recordTimes and setTimesLimit.
        // Values written by addTimes have two fields, so on such keys this always sees a total of
        // 0.
        boolean hasDayLimit = false;
        if (TextUtils.isEmpty(key)) {
            return hasDayLimit;
        }

        String intString = SPUtils.getSharedStringData(key);
        String timesTemp = "0";
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 3) {
            timesTemp = intString.split(",")[2];
        }
        int timesIntTemp = 0;
        try {
            timesIntTemp = Integer.parseInt(timesTemp);
            // The comparison sits inside the try, so an unparseable total returns false. A
            // timeLimit of 0 or less returns true for a missing total, because the total defaults
            // to "0".
            if (timesIntTemp >= timeLimit) {
                hasDayLimit = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        QuLogUtils.w(" timesEachDay key = " + key + "  timesIntTemp = " + timesIntTemp);
        return hasDayLimit;
    }

    /**
     * 记录每日次数和累计次数
     */
    public static void recordTimes(String key) {
        // Rewrites the value as "now,daily,total". The daily count goes up by one if the stored
        // time is today and restarts at 1 otherwise, while the total always goes up by one. For
        // example, "<yesterday millis>,3,10" becomes "<now>,1,11".
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = "";
        String timesTemp = "0";
        String timesTotalTemp = "0";
        // A value with fewer than three fields is treated like no data, so a key that addTimes
        // wrote with two fields restarts at daily 1 and total 1.
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 3) {
            timeTemp = intString.split(",")[0];
            timesTemp = intString.split(",")[1];
            timesTotalTemp = intString.split(",")[2];
        }
        int timesIntTemp = 0;
        int timesTotalIntTemp = 0;
        boolean isToday = false;
        // If the daily count fails to parse, the total is never read and stays 0, so the written
        // total becomes 1.
        try {
            isToday = TimeUtils.isToday(LongUtils.getLong(timeTemp));
            timesIntTemp = Integer.parseInt(timesTemp);
            timesTotalIntTemp = Integer.parseInt(timesTotalTemp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (isToday) {
            timesIntTemp = timesIntTemp + 1;
        } else {
            timesIntTemp = 1;
        }

        timesTotalIntTemp = timesTotalIntTemp + 1;
        SPUtils.setSharedStringData(key, System.currentTimeMillis() + "," + timesIntTemp + "," + timesTotalIntTemp);
    }

    /**
     * 直接设置累计次数
     */
    public static void setTimesLimit(String key, int timeLimit) {
        // Overwrites only the total, keeping the first two fields. Existing data must have at
        // least two fields to be kept; otherwise the time is written empty with daily count 0.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = "";
        String timesTemp = "0";
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 2) {
            timeTemp = intString.split(",")[0];
            timesTemp = intString.split(",")[1];
        }

        SPUtils.setSharedStringData(key, timeTemp + "," + timesTemp + "," + timeLimit);
    }

    /**
     * 事件每天次数增加1
     */
    public static void addTimes(String key) {
        // Like recordTimes but writes only "now,count", which drops any third field, so a
        // recordTimes total stored on the same key is lost.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = "";
        String timesTemp = "0";
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 2) {
            timeTemp = intString.split(",")[0];
            timesTemp = intString.split(",")[1];
        }
        int timesIntTemp = 0;
        boolean isToday = false;
        try {
            isToday = TimeUtils.isToday(LongUtils.getLong(timeTemp));
            timesIntTemp = Integer.parseInt(timesTemp);
        } catch (NumberFormatException e) {
        }
        if (isToday) {
            timesIntTemp = timesIntTemp + 1;
        } else {
            timesIntTemp = 1;
        }
        SPUtils.setSharedStringData(key, System.currentTimeMillis() + "," + timesIntTemp);
    }

    /**
     * True only when no recharge success was recorded today and the recharge image dialog has not
     * been shown today. Both keys are daily, so the dialog can return the next day.
     */
    public static boolean isRequestRechargeImgDlg() {
        if (todayTimesLimit("sp_today_recharge_success", 1)) {
            return false;
        }
        return !todayTimesLimit("sp_request_recharge_img_dlg", 1);
    }

    public static void todayRechargeSuccess() {
        addTimes("sp_today_recharge_success");
    }

    public static void showRequestRechargeImgDlg() {
        addTimes("sp_request_recharge_img_dlg");
    }

    /**
     * True once requestCheckNobleExpire has run today, and false before that or on a new day.
     */
    public static boolean isCheckNobleExpire() {
        return todayTimesLimit("sp_today_checked_noble_expire", 1);
    }

    /**
     * True once setShowCommonImgDialog has run today.
     */
    public static boolean isShowCommonImgDialog() {
        return todayTimesLimit("sp_today_show_common_dlg", 1);
    }

    public static void setShowCommonImgDialog() {
        addTimes("sp_today_show_common_dlg");
    }

    public static void requestCheckNobleExpire() {
        addTimes("sp_today_checked_noble_expire");
    }

    /**
     * A lifetime counter with no date: it grows on each call and never resets here.
     */
    public static void showLotteryGiftTips() {
        SPUtils.setSharedIntData("sp_lottery_gift_tips", SPUtils.getSharedIntData("sp_lottery_gift_tips") + 1);
    }

    public static boolean isLotteryGiftTipsAlreadyShow(int limitTimes) {
        return SPUtils.getSharedIntData("sp_lottery_gift_tips") >= limitTimes;
    }

    public static void showTaskGuideTips() {
        SPUtils.setSharedIntData("sp_task_guide_tips", SPUtils.getSharedIntData("sp_task_guide_tips") + 1);
    }

    /**
     * After three calls to showTaskGuideTips this stays true for good, since nothing here lowers
     * the counter.
     */
    public static boolean isTaskGuideAlreadyShowThreeTimes() {
        return SPUtils.getSharedIntData("sp_task_guide_tips") >= 3;
    }

    /**
     * The key ends with the logged-in user id, or with nothing when logged out. The show and check
     * methods share getUserId, so both always address the same key.
     */
    public static void showLotteryTips() {
        addTimes("sp_lottery_tips" + getUserId());
    }

    /**
     * The daily cap comes from LotteryConfigManager. A cap of zero or less makes this return true
     * at once, through the shortcut in todayTimesLimit.
     */
    public static boolean isLotteryTipsShouldHide() {
        return todayTimesLimit("sp_lottery_tips" + getUserId(), LotteryConfigManager.getInstance().getTipsShowMaxTime());
    }

    private static String getUserId() {
        return QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "";
    }

    /**
     * With a limit of 2 this stays true until showLotteryDialog has run twice on the same day.
     */
    public static boolean isTodayFirstShowLotteryDialog() {
        // 一天两次弹窗
        return !todayTimesLimit("sp_lottery_dialog_show", 2);
    }

    public static boolean isTodayFirstShowAutoSignDialogFromHomePage() {
        return !todayTimesLimit("sp_show_auto_sign_from_home_page", 1);
    }

    public static void showAutoSignDialogFromHomePage() {
        addTimes("sp_show_auto_sign_from_home_page");
    }

    /**
     * Both checks read the same three-field key written by showAutoSignDialogExitLiveRoom. The
     * total check returns true only once the total reaches Integer.MAX_VALUE, so the once-per-day
     * check decides in practice.
     */
    public static boolean isShowAutoSignDialogExitLiveRoom() {
        return !todayTimesLimit("sp_show_auto_sign_exit_live_room", 1) && !timesLimit("sp_show_auto_sign_exit_live_room", Integer.MAX_VALUE);
    }

    public static void showAutoSignDialogExitLiveRoom() {
        recordTimes("sp_show_auto_sign_exit_live_room");
    }

    /**
     * Same pattern as the auto-sign exit check: the daily check decides until the total reaches
     * Integer.MAX_VALUE.
     */
    public static boolean isShowRedPacketGuideDialogExitLiveRoom() {
        return !todayTimesLimit("sp_show_red_packet_guide_exit_live_room", 1) && !timesLimit("sp_show_red_packet_guide_exit_live_room", Integer.MAX_VALUE);
    }

    public static void showRedPacketGuideDialogExitLiveRoom() {
        recordTimes("sp_show_red_packet_guide_exit_live_room");
    }

    /**
     * Same pattern as the auto-sign exit check, on its own key.
     */
    public static boolean isShowTaskGuideDialogExitLiveRoom() {
        return !todayTimesLimit("sp_show_task_guide_exit_live_room", 1) && !timesLimit("sp_show_task_guide_exit_live_room", Integer.MAX_VALUE);
    }

    public static void showTaskGuideDialogExitLiveRoom() {
        recordTimes("sp_show_task_guide_exit_live_room");
    }

    /**
     * Daily only; showFollowGuideDialogExitLiveRoom writes this key with addTimes, so it carries
     * no lifetime total.
     */
    public static boolean isTodayFirstShowFollowGuideDialogExitLiveRoom() {
        return !todayTimesLimit("sp_show_follow_guide_exit_live_room", 1);
    }

    public static void showFollowGuideDialogExitLiveRoom() {
        addTimes("sp_show_follow_guide_exit_live_room");
    }

    public static boolean isTodayFirstShowAutoSignDialogExitPlugin() {
        return !todayTimesLimit("sp_show_auto_sign_exit_plugin", 1);
    }

    public static void showAutoSignDialogExitPlugin() {
        addTimes("sp_show_auto_sign_exit_plugin");
    }

    public static void showLotteryDialog() {
        addTimes("sp_lottery_dialog_show");
    }

    /**
     * Clean local lottery setting.
     */
    public static void clearLocalLotteryConfig() {
        SPUtils.removeSharedKey("sp_lottery_dialog_show");
        SPUtils.removeSharedKey("sp_lottery_model");
        SPUtils.removeSharedKey("sp_lottery_chou_type3");
        SPUtils.removeSharedKey("sp_lottery_chou_type4");
        SPUtils.removeSharedKey("sp_lottery_chou_type5");
        SPUtils.removeSharedKey("sp_lottery_chou_type6");
        SPUtils.removeSharedKey("sp_lottery_pay_type3");
        SPUtils.removeSharedKey("sp_lottery_pay_type4");
        SPUtils.removeSharedKey("sp_lottery_pay_type5");
        SPUtils.removeSharedKey("sp_lottery_pay_type6");
    }

    /**
     * Increments the count in "millis=-=count" and always stamps the current time, but never
     * resets on a new day; isVoiceExLimit does that reset. For example, "t=-=3" becomes "now=-=4".
     * An unparseable count returns without writing, leaving the old value.
     */
    public static void addVoiceTimes() {
        String data = SPUtils.getSharedStringData("sp_voice_times");
        if (TextUtils.isEmpty(data)) {
            SPUtils.setSharedStringData("sp_voice_times", System.currentTimeMillis() + SPLIT + "1");
        } else {
            String[] split = data.split(SPLIT);
            // A value without the separator is replaced by a fresh count of 1.
            if (split.length < 2) {
                SPUtils.setSharedStringData("sp_voice_times", System.currentTimeMillis() + SPLIT + "1");
                return;
            }
            String strLocalTimes = split[1];
            int intLocalTimes = 0;
            try {
                intLocalTimes = Integer.parseInt(strLocalTimes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            SPUtils.setSharedStringData("sp_voice_times", System.currentTimeMillis() + SPLIT + (intLocalTimes + 1));
        }
    }

    /**
     * True when the stored time is today and the count has reached the limit from AppStartManager.
     * A parse failure returns false. This check has a side effect: a value from an earlier day is
     * reset to "now=-=1" before returning false.
     */
    public static boolean isVoiceExLimit() {
        String data = SPUtils.getSharedStringData("sp_voice_times");
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            String[] split = data.split(SPLIT);
            if (split.length < 2) {
                return false;
            }
            String strLong = split[0];
            String strLocalTimes = split[1];

            long longTime = 0;
            int intLocalTimes = 0;
            int limitTimes = 0;

            // The limit is fetched inside the same try, so it is read only after both stored
            // fields have parsed.
            AppStartManager startManager = (AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            try {
                longTime = Long.parseLong(strLong);
                intLocalTimes = Integer.parseInt(strLocalTimes);
                limitTimes = startManager.getVoiceLimitTimes();
                QuLogUtils.w("isVoiceExLimit millis " + longTime);
                QuLogUtils.w("isVoiceExLimit intLocalTimes " + intLocalTimes);
                QuLogUtils.w("isVoiceExLimit limitTimes " + limitTimes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }

            boolean isToday = TimeUtils.isToday(longTime);
            if (!isToday) {
                SPUtils.setSharedStringData("sp_voice_times", System.currentTimeMillis() + SPLIT + "1");
                return false;
            }

            // For example, a limit of 5 with a count of 5 gives true, and a count of 4 gives
            // false.
            if (intLocalTimes >= limitTimes) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void setEnablePK(boolean enablePK) {
        SPUtils.setSharedBooleanData("sp_show_pk_enable", enablePK);
    }

    public static boolean isEnablePK() {
        return SPUtils.getSharedBooleanData("sp_show_pk_enable");
    }

    /**
     * Both rocket shade counters are per user. Writes are ignored and reads return 0 while logged
     * out, so no count is kept for a logged-out session.
     */
    public static void setRocketShadeCount(int count) {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        SPUtils.setSharedIntData("sp_rocket_shade_count2" + QuAccountManager.getInstance().getUserId(), count);
    }

    public static int getRocketShadeCount() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return 0;
        }
        return SPUtils.getSharedIntData("sp_rocket_shade_count2" + QuAccountManager.getInstance().getUserId());
    }


    public static void setRocketDialogShadeCount(int count) {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        SPUtils.setSharedIntData("sp_rocket_dialog_shade_count2" + QuAccountManager.getInstance().getUserId(), count);
    }

    public static int getRocketDialogShadeCount() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return 0;
        }
        return SPUtils.getSharedIntData("sp_rocket_dialog_shade_count2" + QuAccountManager.getInstance().getUserId());
    }

    public static boolean isTodayFirstShowNobleTips() {
        return !todayTimesLimit("sp_today_first_show_live_room", 1);
    }

    public static void onShowNobleTips() {
        addTimes("sp_today_first_show_live_room");
    }


    public static void showFindLiveDialog(int anchorId) {
        addTimes("sp_today_show_finddialog" + anchorId);
    }

    /**
     * The key includes the anchor id, so each anchor has its own once-per-day check, which
     * showFindLiveDialog records.
     */
    public static boolean isTodayFirstShowFindDialog(int anchorId) {
        return isFirstTodayDo("sp_today_show_finddialog" + anchorId);
    }

    /**
     * Stores the current time in millis. isEduDialogResult reads it once and then clears it.
     */
    public static void findLiveEntranceDialogNoTaskShowTime() {
        SPUtils.setSharedlongData("sp_show_find_dialog_time", System.currentTimeMillis());
    }

    /**
     * 弹窗记录时间是否在10分钟内，读取后清除
     */
    public static boolean isEduDialogResult() {
        // A single read. The stored time is reset to 0 whether or not it was recent, so a second
        // call gives false. With 0 stored, the difference from now is far over the window.
        long time = SPUtils.getSharedlongData("sp_show_find_dialog_time");
        // The window is 1000 * 60 * 10 = 600,000 ms, which is ten minutes, inclusive.
        boolean result = System.currentTimeMillis() - time <= 1000 * 60 * 10;
        SPUtils.setSharedlongData("sp_show_find_dialog_time", 0L);
        return result;
    }

    /**
     * Logged-in users get a per-user flag; logged-out sessions share one global flag, so marking
     * one does not mark the other.
     */
    public static void show1016LotteryDialog() {
        if (QuAccountManager.getInstance().isLogin()) {
            SPUtils.setSharedBooleanData("sp_lottery_first_show" + QuAccountManager.getInstance().getUserId(), false);
        } else {
            SPUtils.setSharedBooleanData("sp_lottery_first_show", false);
        }
    }

    /**
     * Defaults to true, so this reads as first show until show1016LotteryDialog writes false for
     * the same login state.
     */
    public static boolean is1016LotteryFirstShow() {
        if (QuAccountManager.getInstance().isLogin()) {
            return SPUtils.getSharedBooleanData("sp_lottery_first_show" + QuAccountManager.getInstance().getUserId(), true);
        } else {
            return SPUtils.getSharedBooleanData("sp_lottery_first_show", true);
        }
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public static int getGuessNumberLastSelectModel() {
        return SPUtils.getSharedIntData("sp_guess_number_choose_model", 1);
    }

    public static void setGuessNumberLastSelectModel(int mode) {
        SPUtils.setSharedIntData("sp_guess_number_choose_model", mode);
    }

    public static int getGuessNumberLastSelectJB() {
        return SPUtils.getSharedIntData("sp_guess_number_choose_jb");
    }

    public static void setGuessNumberLastSelectJB(int jb) {
        SPUtils.setSharedIntData("sp_guess_number_choose_jb", jb);
    }

    public static boolean isFirstChargeJbDialogShow() {
        return !todayTimesLimit("sp_first_charge_jb_show", 1);
    }

    public static void showFirstChargeJbDialog() {
        addTimes("sp_first_charge_jb_show");
    }

    /**
     * Inverts the stored flag: true until setNobleGuessDialogHasShow has run, then false for good.
     */
    public static boolean isNobleGuessDialogFirstShow() {
        return !SPUtils.getSharedBooleanData("sp_noble_guess_dialog_show", false);
    }

    public static void setNobleGuessDialogHasShow() {
        SPUtils.setSharedBooleanData("sp_noble_guess_dialog_show", true);
    }

    /**
     * Fans guide dialog
     */
    public static void setFansGuideFollowShow(int anchorId) {
        setFansGuideShow("sp_fans_guide_follow", anchorId);
    }

    public static boolean isFansGuideFollowShow(int anchorId) {
        return isFansGuideShow("sp_fans_guide_follow", anchorId);
    }

    public static void setFansGuideStayShow(int anchorId) {
        setFansGuideShow("sp_fans_guide_stay", anchorId);
    }

    public static boolean isFansGuideStayShow(int anchorId) {
        return isFansGuideShow("sp_fans_guide_stay", anchorId);
    }

    /**
     * Keeps a JSON list of anchor ids per type and user, under a key like
     * "sp_fans_guide_follow-<userId>". An anchor already in the list causes no write. If the
     * stored JSON fails to parse, the method returns without writing rather than replacing the
     * list.
     */
    private static void setFansGuideShow(String type, int anchorId) {
        String key = String.format(Locale.getDefault(), "%s-%s", type, QuAccountManager.getInstance().getUserId());
        String anchorIds = SPUtils.getSharedStringData(key, "");
        List<Integer> anchorIdList = new ArrayList<>();
        if (TextUtils.isEmpty(anchorIds)) {
            anchorIdList.add(anchorId);
        } else {
            try {
                anchorIdList = GsonUtils.fromJsonList(anchorIds, Integer.class);
                if (anchorIdList.contains(anchorId)) {
                    return;
                }
                anchorIdList.add(anchorId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        SPUtils.setSharedStringData(key, GsonUtils.toJson(anchorIdList, true));
    }

    /**
     * Returns false when no list is stored or it fails to parse, and otherwise whether the anchor
     * id is in the list.
     */
    private static boolean isFansGuideShow(String type, int anchorId) {
        String key = String.format(Locale.getDefault(), "%s-%s", type, QuAccountManager.getInstance().getUserId());
        String anchorIds = SPUtils.getSharedStringData(key, "");
        if (TextUtils.isEmpty(anchorIds)) {
            return false;
        } else {
            try {
                List<Integer> anchorIdList = GsonUtils.fromJsonList(anchorIds, Integer.class);
                return anchorIdList.contains(anchorId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * The entry count is per user, but the award tips count below uses one key shared by every
     * user.
     */
    public static void setAnswerUserEntryCount(int count) {
        SPUtils.setSharedIntData("sp_answer_user_entry_count" + QuAccountManager.getInstance().getUserId(), count);
    }

    public static int getAnswerUserEntryCount() {
        return SPUtils.getSharedIntData("sp_answer_user_entry_count" + QuAccountManager.getInstance().getUserId());
    }

    public static void setAnswerUserAwardTipsCount(int count) {
        SPUtils.setSharedIntData("sp_answer_user_award_tips_count", count);
    }

    public static int getAnswerUserAwardTipsCount() {
        return SPUtils.getSharedIntData("sp_answer_user_award_tips_count");
    }

    public static void setAnswerLastSessionId(String sessionId) {
        SPUtils.setSharedStringData("sp_answer_last_session_id", sessionId);
    }

    public static String getAnswerLastSessionId() {
        return SPUtils.getSharedStringData("sp_answer_last_session_id");
    }

    public static void setAnswerChangeSelectionTips() {
        SPUtils.setSharedBooleanData("sp_answer_selection_tips", true);
    }

    public static boolean hasAnswerChangeSelectionTips() {
        return SPUtils.getSharedBooleanData("sp_answer_selection_tips", false);
    }

    public static void setBeautyNoticeDisplayed() {
        SPUtils.setSharedBooleanData("sp_beauty_tips_displayed", true);
    }

    public static boolean hasBeautyNoticeDisplayed() {
        return SPUtils.getSharedBooleanData("sp_beauty_tips_displayed", false);
    }

    public static void setAnswerStartGuideCount(int count) {
        SPUtils.setSharedIntData("sp_answer_start_guide_count" + QuAccountManager.getInstance().getUserId(), count);
    }

    public static int getAnswerStartGuideCount() {
        return SPUtils.getSharedIntData("sp_answer_start_guide_count" + QuAccountManager.getInstance().getUserId());
    }

    /**
     * A daily counter per user; hasAnswerStartedToday is true once this has run today.
     */
    public static void setAnswerStartedToday() {
        addTimes("sp_answer_start_tips_today" + QuAccountManager.getInstance().getUserId());
    }

    public static boolean hasAnswerStartedToday() {
        return todayTimesLimit("sp_answer_start_tips_today" + QuAccountManager.getInstance().getUserId(), 1);
    }

    public static void setAnswerSendGiftSuccess() {
        SPUtils.setSharedBooleanData("sp_answer_send_gift_success", true);
    }

    public static boolean hasAnswerSendGiftSuccess() {
        return SPUtils.getSharedBooleanData("sp_answer_send_gift_success", false);
    }

    /*============================Noble===============================*/
    public static void noMoreTipsThisMonth(String spName, boolean isPortra) {
        SPUtils.setSharedlongData(spName + isPortra, System.currentTimeMillis());
    }

    /**
     * Takes the full key, including any suffix. A stored 0 or a missing value counts as not the
     * same month. Otherwise both times are formatted as yyMM and compared as strings.
     */
    public static boolean isSameMonth(String spName) {
        if (TextUtils.isEmpty(spName)) {
            return false;
        }
        long time = SPUtils.getSharedlongData(spName);
        if (time == 0) {
            return false;
        }
        String showTime = TimeUtils.date2String(new Date(time), formatMM);
        String nowTime = TimeUtils.date2String(new Date(), formatMM);
        return TextUtils.equals(showTime, nowTime);
    }

    /**
     * Appends the same boolean suffix as noMoreTipsThisMonth. It returns false for the rest of the
     * calendar month in which that was called, and true again from the next month.
     */
    public static boolean enableShowNobleFloatGuide(String spName, boolean isPortra) {
        return !isSameMonth(spName + isPortra);
    }

    /**
     * 首冲弹窗
     */
    public static boolean isTodayFirstShowRechargeLuckyPackageDialog() {
        return !todayTimesLimit("sp_recharge_lucky_package_dialog_show", 1);
    }

    public static void showRechargeLuckyPackageDialog() {
        addTimes("sp_recharge_lucky_package_dialog_show");
    }

    /**
     * 领取弹窗
     */
    public static boolean isTodayFirstShowUnreceiveLuckyPackageDialog() {
        return !todayTimesLimit("sp_unreceive_lucky_package_dialog_show", 1);
    }

    public static void showUnreceiveLuckyPackageDialog() {
        addTimes("sp_unreceive_lucky_package_dialog_show");
    }


    /**
     * 火箭引导弹窗
     */
    public static void showRocketDialog(int auto) {
        addTimes("sp_rocket_dialog_show" + auto);
    }

    /**
     * Uses isTodayTimesSpecified, not todayTimesLimit. With a limit of 0 or less, this returns
     * true only if the key was written today, not unconditionally.
     */
    public static boolean isRocketDialogAlreadyShowLimitedTimes(int auto, int limit) {
        return isTodayTimesSpecified("sp_rocket_dialog_show" + auto, limit);
    }


    /**
     * 抽奖引导弹窗
     */
    public static void showLotteryGuideDialog(int auto) {
        addTimes("sp_lottery_guide_dialog_show" + auto);
    }

    /**
     * Uses todayTimesLimit, so a limit of 0 or less returns true at once even if the guide never
     * showed.
     */
    public static boolean isLotteryGuideDialogAlreadyShowLimitedTimes(int auto, int limit) {
        return todayTimesLimit("sp_lottery_guide_dialog_show" + auto, limit);
    }

    /**
     * The same "millis,count" check as todayTimesLimit, but without the early return for dayLimit
     * <= 0, and it also logs isToday and the result. For example, dayLimit 0 with "<today
     * millis>,0" gives true, while an empty key gives false.
     */
    private static boolean isTodayTimesSpecified(String key, int dayLimit) {
        boolean hasDayLimit = false;
        if (TextUtils.isEmpty(key)) {
            return hasDayLimit;
        }
        String intString = SPUtils.getSharedStringData(key);
        String timeTemp = "";
        String timesTemp = "0";
        if (!TextUtils.isEmpty(intString) && intString.split(",").length >= 2) {
            timeTemp = intString.split(",")[0];
            timesTemp = intString.split(",")[1];
        }
        int timesIntTemp = 0;
        boolean isToday = false;
        try {
            isToday = TimeUtils.isToday(LongUtils.getLong(timeTemp));
            timesIntTemp = Integer.parseInt(timesTemp);
        } catch (NumberFormatException e) {
        }
        if (isToday && timesIntTemp >= dayLimit) {
            hasDayLimit = true;
        }
        QuLogUtils.w(" timesEachDay key = " + key + "  timesIntTemp = " + timesIntTemp + " isToday = " + isToday + " isLimit = " + hasDayLimit);
        return hasDayLimit;
    }


    /*============================Answer===============================*/
    public static void setAnswerForHelpTips() {
        SPUtils.setSharedBooleanData("sp_ans_for_help_tips", true);
    }

    public static boolean hasAnswerForHelpTips() {
        return SPUtils.getSharedBooleanData("sp_ans_for_help_tips", false);
    }

    /**
     * The key uses the long user id, and hasAnswerShowTabLayout must build the same key.
     */
    public static void setAnswerShowTabLayout() {
        addTimes("sp_answer_has_show_tab_layout" + QuAccountManager.getInstance().getLongUserId());
    }

    public static boolean hasAnswerShowTabLayout() {
        return isTodayTimesSpecified("sp_answer_has_show_tab_layout" + QuAccountManager.getInstance().getLongUserId(), 1);
    }


    /**
     * Lifetime counter under a key from SpConstants. clearOpenPushTimesAttention resets only the
     * attention counter, not this one.
     */
    public static void addOpenPushTimes() {
        int showOpenPushTimes = showOpenPushTimes();
        SPUtils.setSharedIntData(SpConstants.SP_PUSH_OPEN_SHOW_TIMES, showOpenPushTimes + 1);
    }

    public static int showOpenPushTimes() {
        return SPUtils.getSharedIntData(SpConstants.SP_PUSH_OPEN_SHOW_TIMES);
    }

    public static int showOpenPushTimesAttention() {
        return SPUtils.getSharedIntData(SpConstants.SP_PUSH_OPEN_SHOW_TIMES_ATTENTION);
    }

    public static void addOpenPushTimesAttention() {
        int showOpenPushTimesAttention = showOpenPushTimesAttention();
        SPUtils.setSharedIntData(SpConstants.SP_PUSH_OPEN_SHOW_TIMES_ATTENTION, showOpenPushTimesAttention + 1);
    }

    public static void setEnableFastLogin(boolean enable) {
        SPUtils.setSharedBooleanData(SpConstants.SP_ENABLE_FAST_LOGIN, enable);
    }

    /**
     * Defaults to true while nothing is stored, and the same holds for enableSkipPreGetMobile.
     */
    public static boolean enableFastLogin() {
        return SPUtils.getSharedBooleanData(SpConstants.SP_ENABLE_FAST_LOGIN, true);
    }

    public static void setEnableSkipPreGetMobile(boolean enable) {
        SPUtils.setSharedBooleanData(SpConstants.SP_ENABLE_PRE_GET_MOBILE, enable);
    }

    public static boolean enableSkipPreGetMobile() {
        return SPUtils.getSharedBooleanData(SpConstants.SP_ENABLE_PRE_GET_MOBILE, true);
    }


    public static void addOpenLiveGuideShowTimes() {
        SPUtils.setSharedIntData("sp_open_live_guide_show_times", getShowOpenLiveGuideTimes() + 1);
    }

    public static int getShowOpenLiveGuideTimes() {
        return SPUtils.getSharedIntData("sp_open_live_guide_show_times");
    }

    public static int getTotalLaunchTimes() {
        return SPUtils.getSharedIntData(SpConstants.SP_LAUNCH_TIMES);
    }

    public static void clearOpenPushTimesAttention() {
        SPUtils.setSharedIntData(SpConstants.SP_PUSH_OPEN_SHOW_TIMES_ATTENTION, 0);
    }

    public static void showedPKTip() {
        SPUtils.setSharedBooleanData("sp_show_pk_tips_stage_2", true);
    }

    /**
     * Stays true until showedPKTip writes true, after which it is false for good.
     */
    public static boolean isShowPKTips() {
        return !SPUtils.getSharedBooleanData("sp_show_pk_tips_stage_2");
    }

    /**
     * Always bumps the lifetime total. The daily count goes up only if the last stored launch date
     * is today, and otherwise restarts at 1. The date is written last, so the today check above
     * uses the previous launch time.
     */
    public static void addLaunchTimes() {
        int totalTimes = SPUtils.getSharedIntData(SpConstants.SP_LAUNCH_TIMES);
        SPUtils.setSharedIntData(SpConstants.SP_LAUNCH_TIMES, totalTimes + 1);

        int todayTimes = SPUtils.getSharedIntData(SpConstants.SP_TODAY_LAUNCH_TIMES);
        long lastDate = SPUtils.getSharedlongData(SpConstants.SP_LAUNCH_DATE);
        if (TimeUtils.isToday(lastDate)) {
            SPUtils.setSharedIntData(SpConstants.SP_TODAY_LAUNCH_TIMES, todayTimes + 1);
        } else {
            SPUtils.setSharedIntData(SpConstants.SP_TODAY_LAUNCH_TIMES, 1);
        }
        SPUtils.setSharedlongData(SpConstants.SP_LAUNCH_DATE, System.currentTimeMillis());
        QuLogUtils.w("totalTimes = " + SPUtils.getSharedIntData(SpConstants.SP_LAUNCH_TIMES) );
        QuLogUtils.w("todayTimes = " +  SPUtils.getSharedIntData(SpConstants.SP_TODAY_LAUNCH_TIMES));
    }

    public static int getTodayLaunchTimes() {
        return SPUtils.getSharedIntData(SpConstants.SP_TODAY_LAUNCH_TIMES);
    }

    /**
     * Records a show twice: once in the daily "millis,count" key via addTimes, and once in a
     * separate per-anchor lifetime int counter.
     */
    public static void showLuckyLotteryGiftGuideSendMask(int anchorId) {
        addTimes("sp_lucky_lottery_gift_guide_send_mask_show" + anchorId);
        int temp = SPUtils.getSharedIntData("sp_lucky_lottery_gift_guide_send_mask_total_show" + anchorId) + 1;
        SPUtils.setSharedIntData("sp_lucky_lottery_gift_guide_send_mask_total_show" + anchorId, temp);
    }

    /**
     * The lifetime cap is checked first. LotteryConfigManager gives that cap when called with
     * true, and the daily cap when called with false. A daily cap of 0 or less blocks the mask
     * through todayTimesLimit.
     */
    public static boolean shouldShowLuckyLotteryGiftGuideSendMask(int anchorId) {
        if (SPUtils.getSharedIntData("sp_lucky_lottery_gift_guide_send_mask_total_show" + anchorId) >=
                LotteryConfigManager.getInstance().getLuckyLotteryGiftGuideSendMaskShowLimitTimes(anchorId, true)) {
            return false;
        }
        int limitTimes = LotteryConfigManager.getInstance().getLuckyLotteryGiftGuideSendMaskShowLimitTimes(anchorId, false);
        return !todayTimesLimit("sp_lucky_lottery_gift_guide_send_mask_show" + anchorId, limitTimes);
    }

    /**
     * Same two-counter pattern as the send mask, with its own keys.
     */
    public static void showLuckyLotteryGuideDialog(int anchorId) {
        addTimes("sp_lucky_lottery_guide_dialog_show" + anchorId);
        int temp = SPUtils.getSharedIntData("sp_lucky_lottery_guide_dialog_total_show" + anchorId) + 1;
        SPUtils.setSharedIntData("sp_lucky_lottery_guide_dialog_total_show" + anchorId, temp);
    }

    /**
     * Lifetime cap first, then the daily cap, each from LotteryConfigManager with true and false.
     */
    public static boolean shouldShowLuckyLotteryGuideDialog(int anchorId) {
        if (SPUtils.getSharedIntData("sp_lucky_lottery_guide_dialog_total_show" + anchorId) >=
                LotteryConfigManager.getInstance().getLuckyLotteryGuideShowLimitTimes(anchorId, true)) {
            return false;
        }
        int limitTimes = LotteryConfigManager.getInstance().getLuckyLotteryGuideShowLimitTimes(anchorId, false);
        return !todayTimesLimit("sp_lucky_lottery_guide_dialog_show" + anchorId, limitTimes);
    }


    /**
     * Types 0, 1 and 2 map to a daily key and a lifetime key. Any other type leaves both empty, so
     * nothing is recorded.
     */
    public static void showGiftPanelGuideTips(int type) {
        String showTipsKey = "";
        String showTimesKey = "";

        if (type == 0) {
            showTipsKey = "sp_lucky_lottery_gift_guide_send_tips_show";
            showTimesKey = "sp_lucky_lottery_gift_guide_send_tips_total_show";
        } else if (type == 1) {
            showTipsKey = "sp_gold_gift_guide_send_tips_show";
            showTimesKey = "sp_gold_gift_guide_send_tips_total_show";
        } else if (type == 2) {
            showTipsKey = "sp_gold_gift_guide_complete_tips_show";
            showTimesKey = "sp_gold_gift_guide_complete_tips_total_show";
        }
        if (TextUtils.isEmpty(showTipsKey) || TextUtils.isEmpty(showTimesKey)) {
            return;
        }

        addTimes(showTipsKey);
        int temp = SPUtils.getSharedIntData(showTimesKey) + 1;
        SPUtils.setSharedIntData(showTimesKey, temp);
    }

    /**
     * Must use the same type-to-key mapping as showGiftPanelGuideTips. An unknown type returns
     * false. Otherwise the lifetime cap is checked before the daily cap, as in the lucky lottery
     * checks.
     */
    public static boolean shouldShowGiftPanelGuideTips(int type) {
        String showTipsKey = "";
        String showTimesKey = "";

        if (type == 0) {
            showTipsKey = "sp_lucky_lottery_gift_guide_send_tips_show";
            showTimesKey = "sp_lucky_lottery_gift_guide_send_tips_total_show";
        } else if (type == 1) {
            showTipsKey = "sp_gold_gift_guide_send_tips_show";
            showTimesKey = "sp_gold_gift_guide_send_tips_total_show";
        } else if (type == 2) {
            showTipsKey = "sp_gold_gift_guide_complete_tips_show";
            showTimesKey = "sp_gold_gift_guide_complete_tips_total_show";
        }

        if (TextUtils.isEmpty(showTipsKey) || TextUtils.isEmpty(showTimesKey)) {
            return false;
        }

        if (SPUtils.getSharedIntData(showTimesKey) >= LotteryConfigManager.getInstance().getGiftPanelGuideTipsShowLimitTimes(type, true)) {
            return false;
        }
        return !todayTimesLimit(showTipsKey, LotteryConfigManager.getInstance().getGiftPanelGuideTipsShowLimitTimes(type, false));
    }

    /**
     * Only the last saved guide id is kept, so saving a new id makes this false for the id saved
     * before.
     */
    public static boolean hasShowAnswerGiftDialog(String guideId) {
        return SPUtils.getSharedStringData("sp_answer_user_gift_dialog", "").equals(guideId);
    }

    public static void saveShowAnswerGiftDialog(String guideId) {
        SPUtils.setSharedStringData("sp_answer_user_gift_dialog", guideId);
    }

    /**
     * Stored as an int flag: save writes 1 and the check is >= 1, so it stays set once saved.
     */
    public static boolean hasShowAnswerAwardTips() {
        return SPUtils.getSharedIntData("sp_answer_user_award_tips", 0) >= 1;
    }

    public static void saveShowAnswerAwardTips() {
        SPUtils.setSharedIntData("sp_answer_user_award_tips", 1);
    }

    public static boolean hasShowAnswerGiftTips() {
        return SPUtils.getSharedIntData("sp_answer_user_gift_tips", 0) >= 1;
    }

    public static void saveShowAnswerGiftTips() {
        SPUtils.setSharedIntData("sp_answer_user_gift_tips", 1);
    }

    public static int getOfficialChannelAnchorListShowCount() {
        return SPUtils.getSharedIntData("sp_official_channel_anchor_list", 0);
    }

    public static void setOfficialChannelAnchorListShowCount(int count) {
        SPUtils.setSharedIntData("sp_official_channel_anchor_list", count);
    }

    /**
     * The guide and stay-pop flags use global keys, while the follow and stay tip counts use
     * per-user keys with the long user id.
     */
    public static boolean hasOfficialChannelShowGuide() {
        return SPUtils.getSharedIntData("sp_official_channel_guide", 0) >= 1;
    }

    public static void officialChannelShowGuideDone() {
        SPUtils.setSharedIntData("sp_official_channel_guide", 1);
    }

    public static int getOfficialChannelFollowAnchorTipsCount() {
        return SPUtils.getSharedIntData("sp_official_channel_follow_anchor_tips" + QuAccountManager.getInstance().getLongUserId(), 0);
    }

    public static void setOfficialChannelFollowAnchorTipsCount(int count) {
        SPUtils.setSharedIntData("sp_official_channel_follow_anchor_tips" + QuAccountManager.getInstance().getLongUserId(), count);
    }

    public static boolean hasOfficialChannelShowStayPop() {
        return SPUtils.getSharedIntData("sp_official_channel_stay_pop", 0) >= 1;
    }

    public static void officialChannelShowStayPopDone() {
        SPUtils.setSharedIntData("sp_official_channel_stay_pop", 1);
    }

    public static int getOfficialChannelStayTipsCount() {
        return SPUtils.getSharedIntData("sp_official_channel_stay_tips" + QuAccountManager.getInstance().getLongUserId(), 0);
    }

    public static void setOfficialChannelStayTipsCount(int count) {
        SPUtils.setSharedIntData("sp_official_channel_stay_tips" + QuAccountManager.getInstance().getLongUserId(), count);
    }


    /**
     * A once-per-day check, recorded by changeRoomFeedbackDialogShow on the same key.
     */
    public static boolean isShowChangeRoomFeedbackDialog() {
        return !todayTimesLimit("sp_today_show_change_room__feedback_dialog", 1);
    }

    public static void changeRoomFeedbackDialogShow() {
        addTimes("sp_today_show_change_room__feedback_dialog");
    }

    public static void setAppPrivacyDialogDisplayed() {
        SPUtils.setSharedBooleanData("sp_app_privacy_dialog_displayed", true);
    }

    public static boolean getAppPrivacyDialogHasDisplayed() {
        return SPUtils.getSharedBooleanData("sp_app_privacy_dialog_displayed", false);
    }

    /**
     * The stored versions default to 0 when nothing has been saved.
     */
    public static void setAppUserProtocolVersion(int versionId) {
        SPUtils.setSharedIntData("sp_app_protocol_version", versionId);
    }

    public static int getAppUserProtocolVersion() {
        return SPUtils.getSharedIntData("sp_app_protocol_version", 0);
    }

    public static void setAppUserPrivacyVersion(int versionId) {
        SPUtils.setSharedIntData("sp_app_privacy_version", versionId);
    }

    public static int getAppUserPrivacyVersion() {
        return SPUtils.getSharedIntData("sp_app_privacy_version", 0);
    }

    /**
     * The key has today's date from DateUtil appended, so a new day uses a fresh key and the
     * getter returns false. Keys from earlier days are never removed here.
     */
    public static void setRewardPacketMsgDisplayedToday() {
        SPUtils.setSharedBooleanData("sp_reward_packet_dispalyed" + DateUtil.getTodayDate(), true);
    }

    public static boolean getRewardPacketMsgDisplayedToday() {
        return SPUtils.getSharedBooleanData("sp_reward_packet_dispalyed" + DateUtil.getTodayDate(), false);
    }

    public static void setScreenShotFeedBackShowTime(long showTime) {
        SPUtils.setSharedlongData("sp_feed_back_dialog_show_time", showTime);
    }

    public static long getScreenShotFeedBackShowTime() {
        return SPUtils.getSharedlongData("sp_feed_back_dialog_show_time");
    }

    public static void setAnchorTipsHasDisplayed() {
        SPUtils.setSharedBooleanData("sp_anchor_reward_packet_dispalyed", true);
    }

    public static boolean getAnchorTipsHasDisplayed() {
        return SPUtils.getSharedBooleanData("sp_anchor_reward_packet_dispalyed", false);
    }

    /**
     * Lifetime counter with no date; each call adds one to the value read from
     * getRewardPacketV2DisplayedTimes.
     */
    public static void addRewardPacketV2DisplayedTimes() {
        SPUtils.setSharedIntData("sp_anchor_reward_packet_v2_dispalyed_times", getRewardPacketV2DisplayedTimes() + 1);
    }
    public static int getRewardPacketV2DisplayedTimes() {
        return SPUtils.getSharedIntData("sp_anchor_reward_packet_v2_dispalyed_times", 0);
    }

    /**
     * isFirstTodayDo reads the first two fields of the three-field value that showSideListGuide
     * writes through recordTimes, so the daily and total checks share one key.
     */
    public static boolean isTodayFirstShowSideListGuide() {
        return isFirstTodayDo("SP_TODAY_SHOW_SIDELSIT_GUIDE");
    }

    /**
     * Reads the lifetime total from the third field of that key.
     */
    public static boolean showSideListGuideTimesLimit(int limit) {
        return timesLimit("SP_TODAY_SHOW_SIDELSIT_GUIDE", limit);
    }

    public static void showSideListGuide() {
        recordTimes("SP_TODAY_SHOW_SIDELSIT_GUIDE");
    }


    public static void switchCloseNoStop(boolean close) {
        SPUtils.setSharedBooleanData("SP_CLOSE_NOSTOP_BY_USER", close);
    }


    public static boolean isCloseNoStop() {
      return SPUtils.getSharedBooleanData("SP_CLOSE_NOSTOP_BY_USER", false);
    }

    public static void setNoStopConfigBean(NoStopConfigBean configBean) {
        SPUtils.setSharedStringData("SP_NOSTOP_CONFIG_BEAN", GsonUtils.toJson(configBean, false));
    }

    /**
     * A missing key gives a default bean that allows only
     * RoomRandomRepository.ENABLE_RANDOM_CHANNEL for direct access. A stored value that throws
     * while parsing gives null, so callers must handle null.
     */
    public static NoStopConfigBean getNoStopConfig() {
        if (!PreferenceUtil.exists(SPUtils.getDefaultSharedPreferencesName(), "SP_NOSTOP_CONFIG_BEAN")) {
            NoStopConfigBean bean = new NoStopConfigBean();
            bean.directAccessChannelList = Arrays.asList(RoomRandomRepository.ENABLE_RANDOM_CHANNEL);
            return bean;
        }
        String sharedStringData = SPUtils.getSharedStringData("SP_NOSTOP_CONFIG_BEAN");
        try {
            NoStopConfigBean bean = GsonUtils.fromJson(sharedStringData,  NoStopConfigBean.class);
            return bean;
        } catch (Exception e) {
        }
        return null;
    }

    public static void addRecommendTipsShow() {
        recordTimes("SP_NOSTOP_TOAST_SHOW_TIMES");
    }

    /**
     * True until addRecommendTipsShow has been recorded three times in total; the daily part of
     * the key is not checked.
     */
    public static boolean showRecommendTips() {
        return !timesLimit("SP_NOSTOP_TOAST_SHOW_TIMES", 3);
    }

    public static void addMoreRedPointShow() {
        recordTimes("SP_NOSTOP_MORE_REDPOINT");
    }

    public static void moreRedPointClick() {
        SPUtils.setSharedBooleanData("SP_NOSTOP_MORE_REDPOINT_CLICK", true);
    }

    /**
     * All four must hold: the start manager enables the toggle, the recommend toggle flag is on
     * (true by default), fewer than three shows are recorded, and the red point has not been
     * clicked.
     */
    public static boolean showMoreRedPoint() {
        Boolean hasRecommendToggle = SPUtils.getSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT", true);
        Boolean shown = SPUtils.getSharedBooleanData("SP_NOSTOP_MORE_REDPOINT_CLICK", false);
        return ApplicationUtils.getStartManager().showNostopToggle() && hasRecommendToggle && !timesLimit("SP_NOSTOP_MORE_REDPOINT", 3) && !shown;
    }

    /**
     * Removes only the chat version mark. No other per-user key in this class is cleared here.
     */
    public static void clearUserRelatedConfig() {
        SPUtils.removeSharedKey("SP_CHAT_VERSION_MARK");
    }
}
