/*
 * Renders a room mute notice as rich text. toRichText accepts only a RoomShutUpMessage that has a
 * sender. The helper also needs a target with a nickname and returns null without one. The helper
 * picks the wording from who did the muting. It then appends the target's clickable nickname
 * followed by that wording, both in one color chosen by the sender's role.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 禁言消息的RichText生成器
 */
class ShutUpMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage roomMessage = (RoomShutUpMessage) message;
        UserInfoBase fromUserInfo = roomMessage.getFromUser();
        if (fromUserInfo != null) {
            return toRichTextWithUserInfo(manager, roomMessage, fromUserInfo);
        } else {
            return null;
        }
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager manager, RoomShutUpMessage roomMessage, UserInfoBase fromUserInfo) {
        UserInfoBase toUserInfo = roomMessage.toUser;
        if (!(toUserInfo != null && toUserInfo.getNickname() != null)) {
            return null;
        }
        fromUserInfo.getConsumerLevel();
        String toUserNickName = toUserInfo.getNickname();
        String hostUserId = manager.getRoomHostUserId();
        String baseHideMsg;
        // The host check runs before the role check. For example, a sender with userId 42, when
        // getRoomHostUserId returns "42", gets the host wording even if userRole is 3. userId is
        // turned into a string so it can be compared with the host id String.
        if (String.valueOf(fromUserInfo.userId).equals(hostUserId)) {
            baseHideMsg = "被主播禁止发言";
        } else if (fromUserInfo.userRole == 3) {
            baseHideMsg = "被超管禁止发言";
        } else {
            baseHideMsg = "被房管禁止发言";
        }
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // The color depends only on userRole. In the case above, the host wording is drawn in the
        // super-admin color. Any role other than 3 uses the room-admin color.
        if (fromUserInfo.userRole == 3) {
            builder.appendNickNameClickableText("nickname", toUserNickName, toUserInfo.getUserId() + "", R.color.biz_live_super_admin_operation, 200002);
            builder.appendWithColorResId(baseHideMsg, R.color.biz_live_super_admin_operation);
        } else {
            builder.appendNickNameClickableText("nickname", toUserNickName, toUserInfo.getUserId() + "", R.color.biz_live_room_admin_operation, 200002);
            builder.appendWithColorResId(baseHideMsg, R.color.biz_live_room_admin_operation);
        }
        return builder.build();
    }
}
