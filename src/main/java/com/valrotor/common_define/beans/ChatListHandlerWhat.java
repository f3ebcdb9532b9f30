/*
 * Integer codes 0, 1 and 2 for chat-list handler messages. Each constant must stay distinct so
 * that a handler can tell them apart.
 */
package com.valrotor.common_define.beans;

public class ChatListHandlerWhat {
    public static final int MSG_SHOW_SIXIN = 0x000;
    public static final int MSG_SHOW_ZHUYE = 0x001;
    public static final int MSG_SHOW_RoomManagerPopWindow = 0x002;

}
