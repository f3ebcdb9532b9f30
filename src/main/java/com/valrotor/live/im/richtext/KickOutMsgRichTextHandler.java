/*
 * Renders a kick-out notice from a RoomShutUpMessage: the kicked user's nickname followed by text
 * saying who kicked them. The wording depends on whether the sender is the room host, has role 3,
 * or neither, and the color only on whether the sender has role 3.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

class KickOutMsgRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        // Only RoomShutUpMessage is accepted; any other type, a missing sender, or a target
        // without a nickname yields null.
        if (!(baseMessage instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) baseMessage;
        UserInfoBase fromUserInfoBase = roomShutUpMessage.getFromUser();
        return fromUserInfoBase != null ? toRichTextWithUserInfo(imRichTextManager, roomShutUpMessage, fromUserInfoBase) : null;
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager imRichTextManager, @NonNull RoomShutUpMessage roomShutUpMessage,
                                            @NonNull UserInfoBase fromUserInfoBase) {
        UserInfoBase toUserInfoBase = roomShutUpMessage.toUser;
        if (toUserInfoBase == null || toUserInfoBase.getNickname() == null) {
            return null;
        }
        String userContent = toUserInfoBase.getNickname() + " ";
        String role = fromUserInfoBase.getRichLevel();
        String content = "被房管踢出房间";
        String currentRoomUserId = imRichTextManager.getRoomHostUserId();
        // The sender's numeric id is turned into a string for comparison with the bound host id,
        // so it matches only once bindRoomHostUserId has been called with the same digits.
        if (String.valueOf(fromUserInfoBase.userId).equals(currentRoomUserId)) {
            content = "被主播踢出房间";
        }

        // userRole 3: super admin
        if (fromUserInfoBase.userRole == 3) {
            // This check runs after the host check, so a sender who is both host and role 3 gets
            // the super-admin text; for example userId 42, host id "42" and role 3 ends here.
            content = "被超管踢出房间";
        }
        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        // The host and ordinary admins share the admin color; only role 3 switches to the
        // super-admin color.
        if (fromUserInfoBase.userRole == 3) {
            spannableBuilder.appendWithColorResId(userContent, R.color.chat_msg_super_admin);
            spannableBuilder.appendWithColorResId(content, R.color.chat_msg_super_admin);
        } else {
            spannableBuilder.appendWithColorResId(userContent, R.color.chat_msg_admin);
            spannableBuilder.appendWithColorResId(content, R.color.chat_msg_admin);
        }
        return spannableBuilder.build();
    }
}
