/*
 * Turns a RoomShutUpMessage into a line naming the target user, followed by the fixed
 * admin-appointment action text, with both parts in the admin color. Any other message type gives
 * null. So does a missing sender, a missing target user or a null target nickname.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

/**
 * 添加管理员通知
 */
class RoomAdminCreateMsgRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage msg = (RoomShutUpMessage) message;
        UserInfoBase op = msg.getFromUser();
        // The sender must be present even though only the target user's nickname appears in the
        // text.
        if (op != null) {
            return toRichTextWithUserInfo(manager, msg, op);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull
            RoomShutUpMessage message,
                                            @NonNull
                                                    UserInfoBase op) {
        UserInfoBase toUser = message.toUser;
        if (toUser == null || toUser.getNickname() == null) {
            return null;
        }
        String level = op.getRichLevel();
        // The trailing space separates name and action. An empty nickname still yields a single
        // space, and that space is appended.
        String userName = toUser.getNickname() + " ";
        String actionTxt = "被主播设为房管";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // Both pieces use the same color resource, so the whole line reads as one admin notice.
        builder.appendWithColorResId(userName, R.color.chat_msg_admin);
        builder.appendWithColorResId(actionTxt, R.color.chat_msg_admin);
        return builder.build();
    }
}
