/*
 * Renders a light-up message as an optional super-admin tag, an optional grade badge, the sender's
 * nickname, fixed text and a love icon, in that order.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.live.LightMessage;
import com.valrotor.live.R;

public class LightRichTextHandler extends IRichTextHandler {

    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        // A non-LightMessage or a message without a sender yields null.
        if (!(baseMessage instanceof LightMessage)) {
            return null;
        }
        LightMessage lightMessage = (LightMessage) baseMessage;
        UserInfoBase fromUserInfoBase = lightMessage.getFromUser();
        return fromUserInfoBase != null ? toRichTextWithUserInfo(imRichTextManager, lightMessage, fromUserInfoBase) : null;
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager imRichTextManager, @NonNull LightMessage lightMessage,
                                            @NonNull UserInfoBase fromUserInfoBase) {
        String grade = fromUserInfoBase.getRichLevel();
        // The trailing space separates the name from the following text.
        String name = fromUserInfoBase.getNickname() + " ";
        String content = "点亮了";
        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);

        // userRole 3: super admin
        if (fromUserInfoBase.userRole == 3) {
            spannableBuilder.appendSuper();
            spannableBuilder.append(" ");
        }

        // appendGradeLevel reports whether a badge was added, so the separating space appears only
        // after a real badge.
        if (spannableBuilder.appendGradeLevel(grade)) {
            spannableBuilder.append(" ");
        }
        spannableBuilder.appendWithColorResId(name, R.color.chat_enter_room);
        spannableBuilder.appendWithColorResId(content, R.color.chat_enter_room);
        // The love icon is appended last, directly after the text with no space.
        spannableBuilder.appendLove();
        return spannableBuilder.build();
    }
}
