/*
 * Shared constants for the PK feature: battle stage codes "00" to "04", the left-win, right-win
 * and draw results (0, 1 and 2) that the PKResult annotation limits ints to, and Bundle keys for
 * room, live and other-anchor data.
 */
package com.valrotor.biz.battle.constans;

/**
 * Holds only static final values. The stage codes are Strings, so compare them with equals rather
 * than ==.
 */
public class PKConstans {
    /**
     * 战斗未开始
     */
    public static final String BATTLE_STAGE_INIT = "00";
    /**
     * 战斗准备
     */
    public static final String BATTLE_STAGE_PREP = "01";
    /**
     * 战斗进行
     */
    public static final String BATTLE_STAGE_PK = "02";
    /**
     * 战斗结果显示
     */
    public static final String BATTLE_STAGE_RST = "03";
    /**
     * 战斗结束
     */
    public static final String BATTLE_STAGE_EDN = "04";

    //左边主播是胜利者
    public static final int LEFTWIN = 0;
    //右边主播是胜利者
    public static final int RIGHTWIN = 1;
    //两个主播平分秋色
    public static final int DRAW = 2;


    //房间id
    public static final String BUNDLE_KEY_ROOMID = "roomId";
    //直播id
    public static final String BUNDLE_KEY_LIVEID = "liveId";
    //要去的其他主播id
    public static final String BUNDLE_KEY_OTHER_ID = "bundle_key_other_id";
    //要去的其他主播名称
    public static final String BUNDLE_KEY_OTHER_NAME = "bundle_key_other_name";
    //要去的其他主播头像
    public static final String BUNDLE_KEY_OTHER_AVATAR = "bundle_key_other_avatar";

    //从哪里到pk界面
    public static final String BUNDLE_KEY_TARGET_CLASS = "targetClassName";
}
