/*
 * One chat message with sender, text and display fields, plus a ChatGuestType fixed by the
 * constructor.
 */
package com.minoto.biz.base.bean;

public class ChatEntity {

	public String user;
	public String event;
	public String hongbaoUrl;
	public String userImg;
	public String userAccount;
	public ChatGuestType messageType;
	public String AccountLevel;
	public int color;

	/**
	 * Only messageType is set here; the strings stay null and color stays 0 until assigned.
	 */
	public ChatEntity(ChatGuestType messageType) {
		this.messageType = messageType;
	}

	/**
	 * Ordinals follow declaration order, so inserting a constant early shifts every later ordinal.
	 */
	public enum ChatGuestType {
		/*0 直消息 1礼物消息 2BULLETIN 3ERROR  4MEMBER 5FORCE_QUIT 6C2C_TEXT  7HONGBAO*/
		CHAT_TEXT, CHAT_GIFT, CHAT_SYSTEM, CHAT_ERROR, CHAT_MEMBER, CHAT_FORCE_QUIT, CHAT_C2C_TEXT,
		CHAT_HONGBAO, SYS_HTML_MSG,  //系统的html消息
		SYS_HTML_FAKE_USER_MSG, //系统的html消息,简版，头像昵称为app系统图标
		CHAT_FOLLOW_PUSH, //关注push
		CHAT_COLOR_TEXT, //带颜色的直消息
		CHAT_WEBURL_PUSH, //带链接的push消息
	}
}
