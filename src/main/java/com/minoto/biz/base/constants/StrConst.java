/*
 * Holds the tab keys and tab titles for the live room and guest lists, plus a default platform tag
 * and an empty string.
 */
package com.minoto.biz.base.constants;

/**
 * @Description: 直播间常量类型
 */
public class StrConst {
    public static final String TAB_LIVE_ROOM = "room";
    public static final String TAB_LIVE_ROOM_TITLE = "正在相亲";
    public static final String TAB_GUEST = "user";
    public static final String TAB_GUEST_TILE = "优质嘉宾";
    public static final String DEFAULT_PLATFORM = "QTT";
    public static final String EMPTY_STR = "";

}
