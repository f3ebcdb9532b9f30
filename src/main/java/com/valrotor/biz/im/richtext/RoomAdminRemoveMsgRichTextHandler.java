/*
 * Turns a RoomShutUpMessage into one line: the target user's clickable nickname followed by a
 * fixed colored notice that the host removed their room-admin role. Any other message type, a
 * missing sender, or a target with no nickname yields null instead of rich text.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

class RoomAdminRemoveMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage msg) {
        if (!(msg instanceof RoomShutUpMessage)) {
            return null;
        }

        RoomShutUpMessage shutUpMessage = (RoomShutUpMessage) msg;

        UserInfoBase fromUser = shutUpMessage.getFromUser();
        if (fromUser != null) {
            return toRichTextWithUserInfo(manager, shutUpMessage, fromUser);
        } else {
            return null;
        }
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager manager, RoomShutUpMessage message, UserInfoBase from) {
        UserInfoBase toUser = message.toUser;
        if (toUser == null || toUser.getNickname() == null) {
            return null;
        }

        from.getConsumerLevel();
        String toNickname = toUser.getNickname();

        RichTextSpannableBuilder rtb = new RichTextSpannableBuilder(manager);

        // Type 200002 makes the builder append the nickname plus one space, so the removal notice
        // follows directly in the same color.
        rtb.appendNickNameClickableText("nickname", toNickname, "" + toUser.getUserId(), R.color.biz_live_room_admin_operation, 200002);

        rtb.appendWithColorResId("被主播取消房管", R.color.biz_live_room_admin_operation);
        return rtb.build();
    }

}
