/*
 * Holds the navigation argument keys, the router scheme, the args prefix and the two hosts that
 * NavUtil, JumpUtils and ExecUtils share.
 */
package com.valrotor.common_define.routers;

public class RouterArgConstant {

    public static final String NAV_ARG_ROOMITEMS = "nav_arg_room_items";//list<RoomBean> 同层级的房间列表
    public static final String NAV_ARG_ROMMITEM = "nav_arg_room_item";//进入的房间信息
    public static final String NAV_ARG_ROOM_INDEX="nav_arg_room_index";//房间信息列表索引
    public static final String NAV_ARG_ROOM_REQUEST_LIST="nav_arg_room_request_list";
    public static String ROUTER_SCHEME = "youqu";
    public static String NAV_PARAM_PREFIX = "args";

    /**
     * Both hosts are computed once when the class loads, so later assignments to the non-final
     * ROUTER_SCHEME leave JUMP_HOST and EXEC_HOST unchanged.
     */
    public static final String JUMP_HOST = "jump."+ROUTER_SCHEME+".com";
    public static final String EXEC_HOST = "exec."+ROUTER_SCHEME+".com";
}
