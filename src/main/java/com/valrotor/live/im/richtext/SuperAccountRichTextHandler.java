/*
 * Builds the account-ban notice for a RoomShutUpMessage: the target nickname plus fixed
 * super-admin action text, both in the super admin color. Only the target user is checked, so the
 * sender plays no part. A non-matching message type, a missing target user or a null nickname
 * gives null.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

/**
 * 超管关闭账号
 */
class SuperAccountRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage msg = (RoomShutUpMessage) message;
        // No sender is read, so a message without one still produces text.
        return toRichTextWithUserInfo(manager, msg);
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull
            RoomShutUpMessage message) {
        UserInfoBase toUser = message.toUser;
        if (toUser == null || toUser.getNickname() == null) {
            return null;
        }
        // The trailing space keeps name and action apart, even when the nickname is empty.
        String nickName = toUser.getNickname() + " ";
        String actionTxt = "被超管封号";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // Both pieces use the super admin color resource.
        builder.appendWithColorResId(nickName, R.color.chat_msg_super_admin);
        builder.appendWithColorResId(actionTxt, R.color.chat_msg_super_admin);
        return builder.build();
    }
}
