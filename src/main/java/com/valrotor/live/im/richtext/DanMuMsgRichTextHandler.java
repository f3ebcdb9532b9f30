/*
 * Renders a bullet-comment payload as a single chat line. The line holds an optional super badge,
 * a rich level badge, a fans badge, the coloured nickname with a full-width colon, and then the
 * comment text. Payloads of another type, or without a sender, produce null, so callers must
 * handle a missing line.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.live.R;

class DanMuMsgRichTextHandler extends IRichTextHandler {
    @Override
    @Nullable
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if(!(message instanceof DanMuMessage)) {
            return null;
        }
        DanMuMessage danMuMessage = (DanMuMessage) message;
        UserInfoBase userInfo = danMuMessage.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(manager, danMuMessage, userInfo);
        } else {
            return null;
        }
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull DanMuMessage danMuMessage, @NonNull UserInfoBase userInfo) {
        String richLevel = userInfo.getRichLevel();
        String nickName = userInfo.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            nickName += "：";
        } else {
            nickName = null;
        }
        String content = danMuMessage.getContent();

        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(manager);

        // Role 3 is the value IMLocalMsgFactory assigns to patrollers.
        if (userInfo.userRole == 3){
            spannableBuilder.appendSuper();
            spannableBuilder.append(" ");
        }
        // appendGradeLevel reports whether it added anything, so the spacer appears only after a
        // level badge that was actually drawn.
        if (spannableBuilder.appendGradeLevel(richLevel)) {
            spannableBuilder.append(" ");
        }

        // The fans badge needs a group with a level above 0. No spacer follows it, so the nickname
        // comes directly after.
        if (danMuMessage.anchorUserGroup != null && danMuMessage.anchorUserGroup.userLevel > 0) {
            spannableBuilder.appendFansLevel(danMuMessage.anchorUserGroup.userLevel);
        }
        spannableBuilder.appendWithColorResId(nickName, R.color.chat_msg_user_name);
        spannableBuilder.appendWithColorResId(content, R.color.chat_msg_dan_mu);

        return spannableBuilder.build();
    }

}
