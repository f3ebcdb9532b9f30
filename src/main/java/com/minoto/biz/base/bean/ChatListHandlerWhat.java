/*
 * Holds three int codes, 0, 1 and 2, used as message identifiers.
 */
package com.minoto.biz.base.bean;

public class ChatListHandlerWhat {

	public static final int MSG_SHOW_SIXIN = 0;
	public static final int MSG_SHOW_ZHUYE = 1;
	public static final int MSG_SHOW_RoomManagerPopWindow = 2;

	
}
