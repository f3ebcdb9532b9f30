/*
 * Renders a fan-group join message as the sender's nickname followed by fixed notice text, both in
 * the same chat color.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.JoinFansMessage;
import com.valrotor.live.R;

class JoinFansMsgRichTextHandler extends IRichTextHandler {

    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        // Any other message type, or a message without a sender, yields null.
        if (!(baseMessage instanceof JoinFansMessage)) {
            return null;
        }
        JoinFansMessage joinFansMessage = (JoinFansMessage) baseMessage;
        UserInfoBase userInfoBase = joinFansMessage.getFromUser();
        return userInfoBase != null ? toRichTextWithUserInfo(imRichTextManager, joinFansMessage, userInfoBase) : null;
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager imRichTextManager, @NonNull JoinFansMessage joinFansMessage,
                                            @NonNull UserInfoBase userInfoBase) {
        String grade = userInfoBase.getRichLevel();
        // An empty nickname is normalised to null, the same as a missing one.
        String name = !TextUtils.isEmpty(userInfoBase.getNickname()) ? userInfoBase.getNickname() : null;
        String content = "加入了粉丝团";
        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);

        // Name and notice share the danmu color, with no grade badge and no space between them.
        spannableBuilder.appendWithColorResId(name, R.color.chat_msg_dan_mu);
        spannableBuilder.appendWithColorResId(content, R.color.chat_msg_dan_mu);
        return spannableBuilder.build();
    }
}
