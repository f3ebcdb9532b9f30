/*
 * Builds the room-entry-ban notice for a RoomShutUpMessage: the target nickname plus fixed text
 * saying a super admin barred them from the room, both in the super admin color. Only the target
 * user is checked. A non-matching message type, a missing target user or a null nickname gives
 * null.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

/**
 * 超管进入禁止
 */
class SuperEnterMsgRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage msg = (RoomShutUpMessage) message;
        // The sender is never looked at, so a message without one is still converted.
        return toRichTextWithUserInfo(manager, msg);
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull
            RoomShutUpMessage message) {
        UserInfoBase toUser = message.toUser;
        if (toUser == null || toUser.getNickname() == null) {
            return null;
        }
        // A trailing space separates the nickname from the action text, and it is appended even
        // for an empty nickname.
        String nickName = toUser.getNickname() + " ";
        String actionTxt = "被超管禁止进入房间";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // Both pieces use the super admin color resource.
        builder.appendWithColorResId(nickName, R.color.chat_msg_super_admin);
        builder.appendWithColorResId(actionTxt, R.color.chat_msg_super_admin);
        return builder.build();
    }
}
