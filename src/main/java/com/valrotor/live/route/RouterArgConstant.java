package com.valrotor.live.route;

public class RouterArgConstant {

    /**
     * Not final, yet JUMP_HOST and EXEC_HOST are computed from it once at class load, so a later
     * change would not reach them.
     */
    public static String ROUTER_SCHEME = "youqu";
    public static String NAV_PARAM_PREFIX = "args";
    public static final String NAV_ARG_ROOM_INDEX = "nav_arg_room_index"; // 主播index
    public static final String NAV_ARG_ROOM_ID = "nav_arg_room_id"; // 直播id
    public static final String NAV_ARG_PATH      = "nav_arg_path";
    public static final String NAV_ARG_ROUTE_KEY = "nav_arg_route_key";
    public static final String NAV_ARG_ROOMITEMS = "nav_arg_room_items"; //房间列表
    public static final String NAV_ARG_ROMMITEM = "nav_arg_room_item"; //跳转房间
    public static final String NAV_ARG_ROOM_REQUEST_LIST = "nav_arg_room_request_list";
    public static final String NAV_ARG_EXTRA     =  "nav_arg_extra";
    public static final String NAV_ARG_URI_KEY   =  "nav_arg_uri_key";


    public static final String JUMP_HOST = "jump." + ROUTER_SCHEME + ".com";
    public static final String EXEC_HOST = "exec." + ROUTER_SCHEME + ".com";
    public static final String SHORTCUT_HOST = "shortcut";
}
