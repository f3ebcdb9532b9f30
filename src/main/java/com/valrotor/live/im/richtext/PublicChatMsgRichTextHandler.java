/*
 * Renders a public chat line. With a sender it builds an optional super-admin tag, grade badge and
 * fan-level badge, then the nickname with a colon in the name color, the message text in white,
 * and an audio icon for audio messages; without a sender the text alone is shown in the system
 * color.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomChartMessage;
import com.valrotor.live.R;

class PublicChatMsgRichTextHandler extends IRichTextHandler {

    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        if (!(baseMessage instanceof RoomChartMessage)) {
            return null;
        }
        RoomChartMessage roomChartMessage = (RoomChartMessage) baseMessage;
        UserInfoBase userInfoBase = roomChartMessage.getFromUser();
        // A missing sender is not rejected here; the message falls back to the system-style line.
        return userInfoBase != null ? toRichTextWithUserInfo(imRichTextManager, roomChartMessage, userInfoBase) :
                toRichTextWithoutUserInfo(imRichTextManager, roomChartMessage);
    }

    @Nullable
    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager imRichTextManager, @NonNull RoomChartMessage roomChartMessage,
                                            @NonNull UserInfoBase userInfoBase) {
        String grade = userInfoBase.getRichLevel();
        // The full-width colon is part of the name span, so it takes the name color.
        String name = userInfoBase.getNickname() + "：";
        String content = roomChartMessage.getContent();

        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);

        // userRole 3: super admin
        if (userInfoBase.userRole == 3) {
            spannableBuilder.appendSuper();
            spannableBuilder.append(" ");
        }
        // The space follows only when a badge was actually added.
        if (spannableBuilder.appendGradeLevel(grade)) {
            spannableBuilder.append(" ");
        }

        // The fan badge needs both an anchor user group and a level above zero; level 0 or a
        // missing group adds nothing, and no space is appended after the badge.
        if (roomChartMessage.anchorUserGroup != null && roomChartMessage.anchorUserGroup.userLevel > 0) {
            spannableBuilder.appendFansLevel(roomChartMessage.anchorUserGroup.userLevel);
        }

        spannableBuilder.appendWithColorResId(name, R.color.chat_msg_user_name);
        spannableBuilder.appendWithColorResId(content, R.color.white);
        // chatType 1: audio message
        if (roomChartMessage.chatType == 1) {
            spannableBuilder.appendAudio();
        }
        return spannableBuilder.build();
    }

    @Nullable
    private RichText toRichTextWithoutUserInfo(@NonNull IMRichTextManager imRichTextManager, @NonNull RoomChartMessage roomChartMessage) {
        String content = roomChartMessage.getContent();
        // A null content yields null rather than an empty line.
        if (content == null) {
            return null;
        }
        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        spannableBuilder.appendWithColorResId(content, R.color.chat_msg_sys);
        return spannableBuilder.build();
    }

}
