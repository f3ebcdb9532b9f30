/*
 * Declares the contract for turning IM messages into RichText, with an optional danmu form.
 * Callers set anchor mode and bind the room host's user ID, which the conversion can read. Span
 * clicks go to the listener set here, and gift-bitmap load listeners can be removed.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.richtext.GiftBitmapLoadListener;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.richtext.RichTextClickListener;
import com.valrotor.biz.im.UqImMessage;

/**
 * IM相关的富文本管理器
 * 功能：1.消息转换为富文本，2处理富文本的点击事件；3，绑定主播ID；4设置礼物图片大小，5监听礼物图片加载成功
 */
public interface IIMRichTextManager {

    FollowedMsgRichTextHandler getFollowedHandler();

    LinkMicInviteAgreedRichTextHandler getLinkMicInviteAgreedHandler();

    /**
     * 是否是主播模式
     */
    void setAnchorMode(boolean anchorMode);

    /**
     * 将IM消息转换为富文本
     */
    RichText toRichText(UqImMessage uqImMessage);

    /**
     * 将IM消息转换为富文本
     */
    RichText toRichText(UqImMessage uqImMessage, boolean isShowDanmu);

    /**
     * 绑定主播id
     */
    void bindRoomHostUserId(String hostUserId);

    /**
     * 移除礼物图片加载监听
     */
    void removeGiftBitmapLoadListener(GiftBitmapLoadListener stateListener);

    /**
     * 设置富文本点击事件
     */
    void setRichTextClickListener(RichTextClickListener richTextClickListener);
}
