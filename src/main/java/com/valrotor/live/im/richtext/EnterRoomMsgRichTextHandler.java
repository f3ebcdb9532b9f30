/*
 * Turns a RoomEnterMessage into the chat line shown when someone enters. It uses the same badge
 * sequence as the bullet-comment handler, then the nickname and a fixed greeting, all in the entry
 * colour. It returns null for other payload types or when the sender is missing.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomEnterMessage;
import com.valrotor.live.R;

class EnterRoomMsgRichTextHandler extends IRichTextHandler {
    @Override
    @Nullable
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if(!(message instanceof RoomEnterMessage)) {
            return null;
        }

        RoomEnterMessage enterRoomMessage = (RoomEnterMessage) message;
        UserInfoBase userInfo = enterRoomMessage.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(manager, enterRoomMessage, userInfo);
        } else {
            return null;
        }
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull RoomEnterMessage enterRoomMessage, @NonNull UserInfoBase userInfo) {
        String richLevel = userInfo.getRichLevel();
        String nickName = userInfo.getNickname();
        // A non-empty nickname gets a trailing space to separate it from the greeting. An empty
        // one is replaced by null and passed on to the builder as such.
        if (!TextUtils.isEmpty(nickName)) {
            nickName += " ";
        } else {
            nickName = null;
        }

        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(manager);
        if (userInfo.userRole == 3){
            spannableBuilder.appendSuper();
            spannableBuilder.append(" ");
        }
        // The spacer is added only when a level badge was appended.
        if (spannableBuilder.appendGradeLevel(richLevel)) {
            spannableBuilder.append(" ");
        }

        // This matches the factory's rule: the group is attached only for a non-zero user id, and
        // the badge shows only for a level above 0.
        if (enterRoomMessage.anchorUserGroup != null && enterRoomMessage.anchorUserGroup.userLevel > 0) {
            spannableBuilder.appendFansLevel(enterRoomMessage.anchorUserGroup.userLevel);
        }
        spannableBuilder.appendWithColorResId(nickName, R.color.chat_msg_enter);
        spannableBuilder.appendWithColorResId("来捧场啦!", R.color.chat_msg_enter);

        return spannableBuilder.build();
    }
}
