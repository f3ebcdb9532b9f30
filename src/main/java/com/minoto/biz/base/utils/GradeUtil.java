/*
 * Turns a user grade into a band index that picks both an icon and a description from parallel
 * eight-entry arrays, and turns a host grade into one of four anchor icons by fixed bands.
 */
package com.minoto.biz.base.utils;

import com.minoto.biz.base.R;

/**
 * 用户等级等级转换工具类.
 */

public class GradeUtil {
    /**
     * 用户等级由1到8的图标
     */
    public static final int[] LEVEL_ICON_IDS = {
            R.drawable.biz_live_ic_level_0, R.drawable.biz_live_ic_level_1,
            R.drawable.biz_live_ic_level_2, R.drawable.biz_live_ic_level_3,
            R.drawable.biz_live_ic_level_4, R.drawable.biz_live_ic_level_5,
            R.drawable.biz_live_ic_level_6, R.drawable.biz_live_ic_level_7,
    };

    /**
     * 主播等级由0到4的图标
     */
    public static final int[] ANCHOR_ICON_IDS = {
            R.drawable.biz_live_level_host_0, R.drawable.biz_live_level_host_1,
            R.drawable.biz_live_level_host_2, R.drawable.biz_live_level_host_3
    };

    /**
     * 用户等级由1到8的描述
     */
    public static final String[] LEVEL_DESC_IDS = {
            "骑着自行车", "骑着摩托车", "开着跑车", "开着豪车", "开着游艇",
            "开着直升机", "开着飞机", "开着火箭"
    };

    /**
     * Returns entry idx, or entry 1 when idx is at or past the array end; getLevelDescIds4Idx
     * below applies the same rule to strings.
     */
    private static int getIds4Idx(int idx, int[] ids) {
        if (idx < ids.length) {
            return ids[idx];
        }
        return ids[1];
    }

    private static String getLevelDescIds4Idx(int idx, String[] ids) {
        if (idx < ids.length) {
            return ids[idx];
        }
        return ids[1];
    }


    /**
     * 获取用户等级图标资源id.
     *
     * @param grade 用户等级
     * @return 图标资源id
     */
    public static int getLevelDrawable(int grade) {
        return getIds4Idx(toUserLevelIndex(grade), LEVEL_ICON_IDS);
    }

    /**
     * 获取用户等级描述.
     *
     * @param grade 用户等级
     * @return 等级描述
     */
    public static String getLevelDesc(int grade) {
        return getLevelDescIds4Idx(toUserLevelIndex(grade), LEVEL_DESC_IDS);
    }


    /**
     * 获取主播等级图标资源id.
     *
     * @param grade 主播等级
     * @return 图标资源id
     */
    public static int getHostLevelDrawable(int grade) {
        //勋章，皇冠，青龙，玉兔
        //level	等级
        //	0	勋章
        //	1-5	皇冠
        //	6-10	青龙
        //	11-15	玉兔

        if (grade == 0) {
            return ANCHOR_ICON_IDS[0];
        } else if (grade > 0 && grade <= 5) {
            return ANCHOR_ICON_IDS[1];
        } else if (grade <= 10) {
            return ANCHOR_ICON_IDS[2];
        } else if (grade <= 15) {
            return ANCHOR_ICON_IDS[3];
        }

        // Grades above 15 also get the last icon, so icon 3 covers every grade from 11 up; for
        // example, grade 7 gives icon 2.
        return ANCHOR_ICON_IDS[3];
    }

    /**
     * 获取用户等级图标的相对应的索引.
     *
     * @param grade 用户等级
     * @return 索引
     */
    private static int toUserLevelIndex(int grade) {
        // Each band spans eight grades: 0 maps to 0, 1 to 8 to 1, 9 to 16 to 2, and so on up to 41
        // to 48 at 6, with grades above 48 at 7. Example: grade 17 gives index 3, which
        // getLevelDesc turns into the fourth description.
        if (grade == 0) {
            return 0;
        } else if (grade <= 8 && grade > 0) {
            return 1;
        } else if (grade <= 16) {
            return 2;
        } else if (grade <= 24) {
            return 3;
        } else if (grade <= 32) {
            return 4;
        } else if (grade <= 40) {
            return 5;
        } else if (grade <= 48) {
            return 6;
        }
        return 7;
    }


}
