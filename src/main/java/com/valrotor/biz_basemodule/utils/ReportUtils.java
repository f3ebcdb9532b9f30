/*
 * Sends analytics through DataTracker in two forms: command events with a cmd code, an action and
 * an optional metric or extra string, and page events on the configured report topic. Every
 * page-event entry point goes through reportEvent, which merges any number of extra maps and sends
 * either at once or by plain track(). Accumulated app-use time is kept in SPUtils under
 * "appUseTime"; saveAppUseTimeToLocal adds to it, and reportAppUseTime sends it and resets it to
 * zero.
 */
package com.valrotor.biz_basemodule.utils;

import com.norvarel.platform.datatracker.DataTracker;
import com.valrotor.common_define.constants.Page;
import com.valrotor.common_define.env.AppConfig;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 埋点上报
 */

public class ReportUtils {

    private static final String TAG = "ReportUtils";

    public static void reportAction(int cmd, String action) {
        DataTracker.newCmdEvent().cmd(cmd).action(action).track();
    }

    public static void reportMetric(int cmd, String action, String metric) {
        DataTracker.newCmdEvent().cmd(cmd).action(action).metric(metric).track();
    }

    public static void reportExtra(int cmd, String action, String metric, String extra) {
        // The extra string travels under the single key "extra".
        HashMap map = new HashMap<String, Object>(16);
        map.put("extra", extra);
        DataTracker.newCmdEvent().cmd(cmd).action(action).metric(metric).map(map).track();
    }

    public static void reportEventImmediate(@Page String page, String event, String action, @Nullable HashMap... extendInfos) {
        reportEvent(page, event, action, extendInfos, true);
    }

    public static void reportEventImmediate(@Page String page, String event, @Nullable HashMap... extendInfos) {
        // Sends an empty action string.
        reportEvent(page, event, "", extendInfos, true);
    }

    /**
     *消息上报
     *
     * @param page 页面ID
     * @param event 事件ID
     * @param action 动作
     * @param extendInfos 上报消息
     * @param isImmediate 是否立即上报 true立即上报  false延时
     */
    private static void reportEvent(@Page String page, String event, String action, @Nullable HashMap[] extendInfos, boolean isImmediate) {
        HashMap extendInfo = null;

        // 合并map
        if (extendInfos != null && extendInfos.length > 0) {
            extendInfo = new HashMap<String,Object>(extendInfos.length);
            for (HashMap extendInfo1 : extendInfos) {
                // Later maps overwrite earlier keys, e.g. {a:1} then {a:2} sends a:2; a null
                // element makes putAll throw NullPointerException.
                extendInfo.putAll(extendInfo1);
            }
        }
        // Each builder call reassigns nothing, so request holds the chain's returned object;
        // extendInfo's return value is kept the same way below.
        DataTracker.DataTrackerRequest request = DataTracker.newEvent().page(page).topic(AppConfig.REPORT_TOPIC).event(event).action(action);

        if (extendInfo != null) {//如果有扩展参数，扩展参数参与上报
            request = request.extendInfo(extendInfo);
        }

        if (isImmediate) {
            request.trackImmediate();//立即上报方式
        } else {
            request.track();
        }

        if (AppConfig.DEBUG) {
            LogUtil.D(TAG," = = = = = = = = = = = = = = = = = = report = = = = = = = = = = = = = = = = = = = = = = = = ");

            LogUtil.D("page = " + page + "  event = " + event + " action = " + action);

            if (extendInfo != null) {
                Iterator iterator = extendInfo.keySet().iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    // Each key and value is printed through toString(), so a null key or value
                    // throws NullPointerException in debug builds only.
                    LogUtil.D(TAG,"key-value = " + key.toString() + " - " + extendInfo.get(key).toString());
                }
            }
            LogUtil.D(TAG," = = = = = = = = = = = = = = = = = = = report = = = = = = = = = = = = = = = = = = = = = = = ");
        }
    }

    /**
     *消息延时上报
     *
     * @param page 页面ID
     * @param event 事件ID
     * @param action 动作
     * @param extendInfos 上报消息
     */
    public static void reportEventDelay(@Page String page, String event, String action, @Nullable HashMap... extendInfos) {
        reportEvent(page, event, action, extendInfos, false);
    }


    public static void reportAppUseTime() {//上报app使用时间

        HashMap map = new HashMap<String, String>(1);
        // The stored total is multiplied by 1000 before sending, e.g. 90 stored is sent as
        // "90000".
        Long duration = (1000L * SPUtils.getSharedlongData("appUseTime"));
        map.put("duration", duration + "");

        reportEventImmediate("/page/app", "app_time", "stay", map);

        // Reset after the send call so the next report counts only time saved from now on.
        SPUtils.setSharedlongData("appUseTime", 0L);//上报后归0
    }

    public static void saveAppUseTimeToLocal(int time) {

        // Adds to the running total, e.g. 30 stored plus 15 writes 45.
        long localTime = SPUtils.getSharedlongData("appUseTime") + time;

        LogUtil.D(TAG,"localTime = " + localTime);

        SPUtils.setSharedlongData("appUseTime", localTime);
    }

}
