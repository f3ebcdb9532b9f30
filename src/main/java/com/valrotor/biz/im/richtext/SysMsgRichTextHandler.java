/*
 * Renders a room system message as its content text alone, in the system-info color, with no
 * nickname or clickable parts. It returns null for any other message type. It also returns null
 * when the SystemInfo, its content or the sender is missing.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.SystemInfo;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomSysMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 系统消息的RichText生成器
 */
class SysMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof RoomSysMessage)) {
            return null;
        }
        RoomSysMessage roomMessage = (RoomSysMessage) message;
        UserInfoBase fromUserInfo = roomMessage.getFromUser();
        SystemInfo systemInfo = roomMessage.getInfo();
        if (systemInfo == null) {
            return null;
        }
        String systemMsgContent = systemInfo.getContent();
        if (systemMsgContent == null) {
            return null;
        }
        // The sender must be present even though nothing from it is appended. A system message
        // whose fromUser is null is dropped.
        if (fromUserInfo == null) {
            return null;
        }
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        builder.appendWithColorResId(systemMsgContent, R.color.biz_live_chat_msg_sys_info);
        return builder.build();
    }

}
