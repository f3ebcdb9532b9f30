/*
 * Static helpers for the passive dialog flow. They keep a process-wide room-stay timer and read
 * thresholds from the start manager, using fixed fallbacks when it is absent. They insert queued
 * beans at the head and persist a per-day shown count through SPUtils as "date##count". They also
 * name priorities for log lines.
 */
package com.minoto.biz.base.passivedialog;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.passivedialog.ext.PassiveDialogModule;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;

import java.util.List;

public class PassiveDialogUtils {

    /**
     * 0 means not started. start and reset are static, so one timer is shared by every caller.
     */
    public static long sStartTime;

    public static long getRoomStayTime() {
        // Returns 0 before start or after reset instead of the time since the epoch.
        if (sStartTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - sStartTime;
    }

    public static void start() {
        sStartTime = System.currentTimeMillis();
        QuLogUtils.d(PassiveDialogModule.TAG, "开始计时:" + sStartTime);
    }

    public static void reset() {
        sStartTime = 0;
        QuLogUtils.d(PassiveDialogModule.TAG, "重置计时:" + sStartTime);
    }

    /**
     * Users whose level is above this value skip the stay-time requirement in
     * PassiveDialogModule.requestShow. The fallback is 56.
     */
    public static int getMaxUserMemberLevel() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            return startManager.restPopConfN();
        }
        return 56;
    }

    public static int getFrontTime() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            // The config value is in minutes and is returned in seconds. For example, 2 gives 120,
            // the same as the fallback. Callers multiply by 1000 to get milliseconds.
            return startManager.restPopConfZ() * 60;
        }
        //默认两分钟
        return 120;
    }

    public static int getIntervalTime() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            // Also converted from minutes to seconds. For example, 3 gives 180, the same as the
            // fallback.
            return startManager.restPopConfX() * 60;
        }
        //默认三分钟
        return 180;
    }

    /**
     * Daily cap on passive dialogs shown. The fallback is 10.
     */
    public static int getMaxCount() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            return startManager.restPopConfY();
        }
        return 10;
    }


    /**
     * Puts the bean at index 0, so the newest request is picked first. A null list or null bean is
     * ignored.
     */
    public static void insert(PassiveDialogBean passiveDialogBean, List<PassiveDialogBean> mPassiveDialogBeanList) {
        if (mPassiveDialogBeanList != null && passiveDialogBean != null) {
            mPassiveDialogBeanList.add(0, passiveDialogBean);
        }

    }
    /**
     * Returns the stored count only when its date is today. A value without exactly one "##"
     * separator, or with an older date, gives 0. For example, "today##3" yields 3, while an
     * unparsable count with today's date yields 0.
     */
    public static int getPassiveDialogHasShowCount() {
        /** 存储当天 弹 窗总次数 是否达到上线*/
        String passiveDialog = SPUtils.getSharedStringData("sp_passivedialog_date_hasshowcount");
        int count = 0;
        if (!TextUtils.isEmpty(passiveDialog)) {
            String[] datas = passiveDialog.split("##");
            if (datas.length == 2) {
                String date = datas[0];
                int num = 0;
                try {
                    num = Integer.parseInt(datas[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals(date, DateUtil.getTodayDate())) {
                    count = num;
                }
            }
        }
        return count;
    }

    public static void setPassiveDialogHasShowCount(int num) {
        // Overwrites the value and stamps today's date. On a new day the getter therefore ignores
        // the old entry and counting restarts at 0.
        SPUtils.setSharedStringData("sp_passivedialog_date_hasshowcount", new StringBuffer().append(DateUtil.getTodayDate()).append("##").append(num).toString());
    }


    /**
     * Turns the PRIORITY constants into names for log lines. Any other value gives "NO PRIORITY ".
     */
    public static String getPassiveDialogName(int priority) {
        if (priority == PassiveDialogBean.PRIORITY_LOTTERY) {
            return "PRIORITY_LOTTERY";
        }
        if (priority == PassiveDialogBean.PRIORITY_NOBLE) {
            return "PRIORITY_NOBLE";
        }

        if (priority == PassiveDialogBean.PRIORITY_LUCKYBAG) {
            return "PRIORITY_LUCKYBAG";
        }

        if (priority == PassiveDialogBean.PRIORITY_FANS) {
            return "PRIORITY_FANS";
        }
        if (priority == PassiveDialogBean.PRIORITY_RECHARGEJB) {
            return "PRIORITY_RECHARGEJB";
        }
        return "NO PRIORITY ";
    }
}
