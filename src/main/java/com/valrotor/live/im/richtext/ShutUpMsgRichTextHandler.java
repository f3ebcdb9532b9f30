/*
 * Builds the mute notice for a RoomShutUpMessage: the muted user's name followed by text saying
 * who muted them. The sender decides both the wording and the color. Any other message type, a
 * missing sender, a missing target user or a null nickname gives null.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

/**
 * 禁言通知
 */
class ShutUpMsgRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage msg = (RoomShutUpMessage) message;
        UserInfoBase op = msg.getFromUser();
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
        String userName = toUser.getNickname() + " ";
        String actionTxt;
        // A sender whose id, as a string, equals the manager's room host id gets the host wording.
        // Any other sender gets the room admin wording, including when the host id is null, since
        // equals(null) is false.
        String selfUserId = manager.getRoomHostUserId();
        if (String.valueOf(op.userId).equals(selfUserId)) {
            actionTxt = "被主播禁止发言";
        } else {
            actionTxt = "被房管禁止发言";
        }
        // userRole 3 overrides either wording with the super admin one.
        if (op.userRole == 3) {
            actionTxt = "被超管禁止发言";
        }

        if (op.userRole == 3) {
            actionTxt = "被超管禁止发言";
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // The same role check picks the color: the super admin color for role 3 and the admin
        // color otherwise, applied to both name and action.
        if (op.userRole == 3) {
            builder.appendWithColorResId(userName, R.color.chat_msg_super_admin);
            builder.appendWithColorResId(actionTxt, R.color.chat_msg_super_admin);
        } else {
            builder.appendWithColorResId(userName, R.color.chat_msg_admin);
            builder.appendWithColorResId(actionTxt, R.color.chat_msg_admin);
        }
        return builder.build();
    }
}
