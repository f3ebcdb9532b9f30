/*
 * Maps fan levels to badge drawables, tracks per day which anchors have already triggered a fans
 * notification, and sends task-remind analytics events. Coloured badges come from one of three
 * rank-specific sets or a plain set, with the level clamped at both ends. Grey badges match the
 * level exactly. The notification check reads and rewrites a single SharedPreferences string,
 * "SP_FANS_NOTIFY", so the check itself records the anchor for today. The two report methods share
 * one mapping from the ab value and dormancy to a type code.
 */
package com.valrotor.biz.fansgroup

import android.text.TextUtils
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.DataUtils
import com.minoto.biz.base.utils.SPUtils
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.lib.base.utils.DateUtil
import com.valrotor.live.R

object FansUtils {

    @JvmStatic
    fun getFansLevelImg(currentLevel: Int, rank: Int): Int {
        // Ranks 1, 2 and 3 each pick their own set. Within a set, levels at or below 1 use level_1
        // and levels at or above 13 use level_13. The branches cover every Int. For example, rank
        // 2 with level 15 gives biz_live_fans_rank2_level_13.
        if (rank == 1) {
            return when {
                currentLevel <= 1 -> R.drawable.biz_live_fans_rank1_level_1
                currentLevel == 2 -> R.drawable.biz_live_fans_rank1_level_2
                currentLevel == 3 -> R.drawable.biz_live_fans_rank1_level_3
                currentLevel == 4 -> R.drawable.biz_live_fans_rank1_level_4
                currentLevel == 5 -> R.drawable.biz_live_fans_rank1_level_5
                currentLevel == 6 -> R.drawable.biz_live_fans_rank1_level_6
                currentLevel == 7 -> R.drawable.biz_live_fans_rank1_level_7
                currentLevel == 8 -> R.drawable.biz_live_fans_rank1_level_8
                currentLevel == 9 -> R.drawable.biz_live_fans_rank1_level_9
                currentLevel == 10 -> R.drawable.biz_live_fans_rank1_level_10
                currentLevel == 11 -> R.drawable.biz_live_fans_rank1_level_11
                currentLevel == 12 -> R.drawable.biz_live_fans_rank1_level_12
                currentLevel >= 13 -> R.drawable.biz_live_fans_rank1_level_13
                else -> R.drawable.biz_live_fans_rank1_level_1
            }
        } else if (rank == 2) {
            return when {
                currentLevel <= 1 -> R.drawable.biz_live_fans_rank2_level_1
                currentLevel == 2 -> R.drawable.biz_live_fans_rank2_level_2
                currentLevel == 3 -> R.drawable.biz_live_fans_rank2_level_3
                currentLevel == 4 -> R.drawable.biz_live_fans_rank2_level_4
                currentLevel == 5 -> R.drawable.biz_live_fans_rank2_level_5
                currentLevel == 6 -> R.drawable.biz_live_fans_rank2_level_6
                currentLevel == 7 -> R.drawable.biz_live_fans_rank2_level_7
                currentLevel == 8 -> R.drawable.biz_live_fans_rank2_level_8
                currentLevel == 9 -> R.drawable.biz_live_fans_rank2_level_9
                currentLevel == 10 -> R.drawable.biz_live_fans_rank2_level_10
                currentLevel == 11 -> R.drawable.biz_live_fans_rank2_level_11
                currentLevel == 12 -> R.drawable.biz_live_fans_rank2_level_12
                currentLevel >= 13 -> R.drawable.biz_live_fans_rank2_level_13
                else -> R.drawable.biz_live_fans_rank1_level_1
            }
        } else if (rank == 3) {
            return when {
                currentLevel <= 1 -> R.drawable.biz_live_fans_rank3_level_1
                currentLevel == 2 -> R.drawable.biz_live_fans_rank3_level_2
                currentLevel == 3 -> R.drawable.biz_live_fans_rank3_level_3
                currentLevel == 4 -> R.drawable.biz_live_fans_rank3_level_4
                currentLevel == 5 -> R.drawable.biz_live_fans_rank3_level_5
                currentLevel == 6 -> R.drawable.biz_live_fans_rank3_level_6
                currentLevel == 7 -> R.drawable.biz_live_fans_rank3_level_7
                currentLevel == 8 -> R.drawable.biz_live_fans_rank3_level_8
                currentLevel == 9 -> R.drawable.biz_live_fans_rank3_level_9
                currentLevel == 10 -> R.drawable.biz_live_fans_rank3_level_10
                currentLevel == 11 -> R.drawable.biz_live_fans_rank3_level_11
                currentLevel == 12 -> R.drawable.biz_live_fans_rank3_level_12
                currentLevel >= 13 -> R.drawable.biz_live_fans_rank3_level_13
                else -> R.drawable.biz_live_fans_rank1_level_1
            }
        }


        // Any other rank, such as 0, 4 or a negative number, uses the plain set. Here level 0 or
        // below maps to the unnumbered biz_live_fans_level_icon rather than icon_1, and levels
        // above 13 clamp to icon_13.
        return when {
            currentLevel <= 0 -> R.drawable.biz_live_fans_level_icon
            currentLevel == 1 -> R.drawable.biz_live_fans_level_icon_1
            currentLevel == 2 -> R.drawable.biz_live_fans_level_icon_2
            currentLevel == 3 -> R.drawable.biz_live_fans_level_icon_3
            currentLevel == 4 -> R.drawable.biz_live_fans_level_icon_4
            currentLevel == 5 -> R.drawable.biz_live_fans_level_icon_5
            currentLevel == 6 -> R.drawable.biz_live_fans_level_icon_6
            currentLevel == 7 -> R.drawable.biz_live_fans_level_icon_7
            currentLevel == 8 -> R.drawable.biz_live_fans_level_icon_8
            currentLevel == 9 -> R.drawable.biz_live_fans_level_icon_9
            currentLevel == 10 -> R.drawable.biz_live_fans_level_icon_10
            currentLevel == 11 -> R.drawable.biz_live_fans_level_icon_11
            currentLevel == 12 -> R.drawable.biz_live_fans_level_icon_12
            currentLevel >= 13 -> R.drawable.biz_live_fans_level_icon_13
            else -> R.drawable.biz_live_fans_level_icon_1
        }
    }

    @JvmStatic
    fun getFansLevelGreyImg(currentLevel: Int, rank: Int): Int {//灰色
        // Matching is exact, with no clamping. A level above 13 or below 0 falls back to the
        // unnumbered grey icon, so level 14 gives biz_live_fans_level_icon_grey, not grey_13.
        return when (currentLevel) {//0级默认就是灰色，不是1

            0 -> R.drawable.biz_live_fans_level_icon_grey
            1 -> R.drawable.biz_live_fans_level_icon_grey_1
            2 -> R.drawable.biz_live_fans_level_icon_grey_2
            3 -> R.drawable.biz_live_fans_level_icon_grey_3
            4 -> R.drawable.biz_live_fans_level_icon_grey_4
            5 -> R.drawable.biz_live_fans_level_icon_grey_5
            6 -> R.drawable.biz_live_fans_level_icon_grey_6
            7 -> R.drawable.biz_live_fans_level_icon_grey_7
            8 -> R.drawable.biz_live_fans_level_icon_grey_8
            9 -> R.drawable.biz_live_fans_level_icon_grey_9
            10 -> R.drawable.biz_live_fans_level_icon_grey_10
            11 -> R.drawable.biz_live_fans_level_icon_grey_11
            12 -> R.drawable.biz_live_fans_level_icon_grey_12
            13 -> R.drawable.biz_live_fans_level_icon_grey_13

            else -> R.drawable.biz_live_fans_level_icon_grey
        }
    }


    /**
     * 当前时间今天是否已经存在
     */
    @JvmStatic
    public fun hasShowNotifyToday(anchorId: String) :Boolean{
        //格式： date##anchorId1-anchorId2-anchorId3

        val spValue = SPUtils.getSharedStringData("SP_FANS_NOTIFY")
        // The stored value is compared as a whole string against this date. On any date change the
        // whole value is replaced, and anchors recorded on earlier days are dropped.
        val todayDate = DateUtil.getTodayDate()
        QuLogUtils.d("FANSNOTIFY", "SP_FANS_NOTIFY $spValue")
        // With nothing stored yet, this call records "today##anchorId" and reports false. A second
        // call on the same day for the same anchor then reports true.
        return if (TextUtils.isEmpty(spValue)) {
            QuLogUtils.d("FANSNOTIFY", "新增" + anchorId + " - " + todayDate)
            SPUtils.setSharedStringData("SP_FANS_NOTIFY", String.format("%s##%s", todayDate, anchorId))
            false
        } else {
            val strSplit = spValue?.split("##")

            // A value that does not split into exactly two parts around "##", such as "D##a##b",
            // is overwritten with today and this anchor alone.
            if (DataUtils.isEmpty(strSplit) || strSplit?.size != 2) {
                QuLogUtils.d("FANSNOTIFY", "新增" + anchorId + " - " + todayDate)
                SPUtils.setSharedStringData("SP_FANS_NOTIFY", String.format("%s##%s", todayDate, anchorId))
                false
            } else {
                val nowDate = strSplit[0]
                if (TextUtils.equals(todayDate, nowDate)) {

                    QuLogUtils.d("FANSNOTIFY", "$todayDate 日期已存在")
                    val listStr = strSplit[1]
                    // A value such as "D##" with nothing after the separator returns false without
                    // recording the anchor, so the stored value stays unchanged.
                    if (TextUtils.isEmpty(listStr)) {
                        QuLogUtils.d("FANSNOTIFY", "listStr==null")
                        return false
                    }
                    val anchorIdList = listStr.split("-")
                    QuLogUtils.d("FANSNOTIFY", "anchorIdList:$anchorIdList")
                    // Ids are compared as whole "-" separated entries. With "D##a-b" stored and
                    // today equal to D, anchor c writes "D##a-b-c" and returns false, while anchor
                    // a returns true with no write.
                    val hasAdded = anchorIdList.contains(anchorId)
                    QuLogUtils.d("FANSNOTIFY", "是否包含$anchorId:$hasAdded")
                    if (hasAdded) {
                        QuLogUtils.d("FANSNOTIFY", "已经存在" + anchorId + " - " + todayDate)
                        return true
                    } else {
                        var newList = listStr + "-" + anchorId
                        QuLogUtils.d("FANSNOTIFY", "新增" + anchorId + " list: " + todayDate + "##" + newList)
                        SPUtils.setSharedStringData("SP_FANS_NOTIFY", String.format("%s##%s", todayDate, newList))
                    }
                } else {
                    QuLogUtils.d("FANSNOTIFY", "新增" + anchorId + " - " + todayDate)
                    SPUtils.setSharedStringData("SP_FANS_NOTIFY", String.format("%s##%s", todayDate, anchorId))
                }
                // Every path that reaches this line has just written the anchor for today, so the
                // caller sees false only on the first check of the day for that anchor.
                false
            }
        }
    }

    /**
     * 任务上报
     * @param ab AB的值
     * @param dormancy 主播是否处在沉睡状态
     */
    @JvmStatic
    public fun reportFansTaskRemindShow(ab: Int, dormancy: Boolean) {
        // ab 0 gives type 1, or 2 when dormant. Any other ab value gives 3, or 4 when dormant. The
        // type is sent as a string extend field named "type".
        val type: Int = if (ab == 0) {
            if (dormancy) 2 else 1
        } else {
            if (dormancy) 4 else 3
        }
        ReportUtils.createBuild()
                .event("Fans_taskRemind_show")
                .appendExtendInfo("type", type.toString() + "")
                .report()
    }

    /**
     * 任务上报 点击
     * @param ab AB的值
     * @param dormancy 主播是否处在沉睡状态
     */
    @JvmStatic
    public fun reportFansTaskRemindClick(ab: Int, dormancy: Boolean) {
        // Uses the same type mapping as reportFansTaskRemindShow, so show and click events for one
        // case carry the same type value.
        val type: Int = if (ab == 0) {
            if (dormancy) 2 else 1
        } else {
            if (dormancy) 4 else 3
        }
        ReportUtils.createBuild()
                .event("Fans_taskRemind_click")
                .appendExtendInfo("type", type.toString() + "")
                .report()
    }



}
