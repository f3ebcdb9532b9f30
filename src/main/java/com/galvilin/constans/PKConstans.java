/*
 * Shared constants: two-character string codes for the five battle stages from initial through
 * preparation, PK and settlement to end, Bundle key strings for room, live, target class and
 * opponent data, and int codes for a left win, right win or draw.
 */
package com.galvilin.constans;

public class PKConstans {

    //初始态
    public static final String BATTLE_STAGE_INIT = "00";
    //准备态
    public static final String BATTLE_STAGE_PREP = "01";
    //PK态
    public static final String BATTLE_STAGE_PK = "02";
    //结算态
    public static final String BATTLE_STAGE_RST = "03";
    //结束态
    public static final String BATTLE_STAGE_EDN = "04";

    /**
     * Sender and receiver must use the same key string, or the value read back from the Bundle is
     * missing.
     */
    public static final String BUNDLE_KEY_ROOMID = "roomId";
    public static final String BUNDLE_KEY_LIVEID = "liveId";
    public static final String BUNDLE_KEY_TARGET_CLASS = "targetClassName";
    public static final String BUNDLE_KEY_OTHER_ID = "bundle_key_other_id";
    public static final String BUNDLE_KEY_OTHER_NAME = "bundle_key_other_name";
    public static final String BUNDLE_KEY_OTHER_AVATAR = "bundle_key_other_avatar";


    /**
     * The three outcome codes are 0, 1 and 2, so each value maps to exactly one outcome.
     */
    public static final int LEFTWIN = 0;
    public static final int RIGHTWIN = 1;
    public static final int DRAW = 2;
}
