/*
 * Defines seven string constants, one per tab (hot, newest, video, nearby, live, follow and mine),
 * each holding the tab name with a "tab_" prefix, so every use shares one value.
 */
package com.valrotor.biz_basemodule.utils;

public class TrackEvent {
    public static final String FUN_ID_TAB_HOT_CLICK        ="tab_hot";

    //视频最新
    public static final String FUN_ID_TAB_NEWEST_CLICK     ="tab_newest";

    //视频
    public static final String FUN_ID_TAB_VIDEO_CLICK      ="tab_video";

    //附近视频
    public static final String FUN_ID_TAB_NEARBY_CLICK     ="tab_nearby";

    //直播
    public static final String FUN_ID_TAB_LIVE_CLICK       ="tab_live";

    //关注
    public static final String FUN_ID_TAB_FOLLOW_CLICK     ="tab_follow";

    //我的
    public static final String FUN_ID_TAB_MINE_CLICK       ="tab_mine";
}
