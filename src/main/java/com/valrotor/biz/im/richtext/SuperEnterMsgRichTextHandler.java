/*
 * Renders a notice that a super-admin has barred a user from entering the room. Any
 * RoomShutUpMessage whose target has a nickname becomes the target's clickable nickname followed
 * by the no-entry wording, both in the super-admin color. The sender is not read, and other
 * message types give null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 超管禁止用户进入房间
 */
class SuperEnterMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage roomMessage = (RoomShutUpMessage) message;
        return toRichTextWithUserInfo(manager, roomMessage);
    }

    /**
     * Returns null unless the target and its nickname are present.
     */
    private RichText toRichTextWithUserInfo(IMRichTextManager manager, RoomShutUpMessage roomMessage) {
        UserInfoBase toUserInfo = roomMessage.toUser;
        if (!(toUserInfo != null && toUserInfo.getNickname() != null)) {
            return null;
        }
        String toUserNickName = toUserInfo.getNickname();
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // The target's userId is turned into a string with + "" so it can be attached to the
        // clickable nickname along with click code 200002.
        builder.appendNickNameClickableText("nickname", toUserNickName, toUserInfo.getUserId() + "", R.color.biz_live_super_admin_operation, 200002);
        builder.appendWithColorResId("被超管禁止进入房间", R.color.biz_live_super_admin_operation);
        return builder.build();
    }

}
