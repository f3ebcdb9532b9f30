/*
 * Builds the chat line for a RoomGiftMessage: optional badges, then the sender's name, the gift
 * action, the gift icon and the count text. Any other message type, or a message without a sender,
 * gives null. Pieces that are empty or not applicable are skipped, so the line shrinks instead of
 * showing blanks.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.live.R;

/**
 * 发送礼物
 */
class SendGiftMsgRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if (!(message instanceof RoomGiftMessage)) {
            return null;
        }
        RoomGiftMessage msg = (RoomGiftMessage) message;
        UserInfoBase op = msg.getFromUser();
        if (op != null) {
            return toRichTextWithUserInfo(manager, msg, op);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull RoomGiftMessage message,
                                            @NonNull
                                                    UserInfoBase op) {
        String level = op.getRichLevel();
        // An empty nickname becomes null, which appendWithColorResId skips, so neither a name nor
        // the colon is shown.
        String userName = TextUtils.isEmpty(op.getNickname()) ? null : op.getNickname() + "：";
        String actionTxt = "送了" + message.giftName;
        String groupCountTxt = null;
        String giftCountTxt;
        // Example: giftNum 1 with newHitNum 5 gives "x5" and no group text. giftNum 10 with
        // newHitNum 3 gives "x10" plus the group text " 3组".
        if (message.giftNum == 1) {
            giftCountTxt = "x" + message.newHitNum;
        } else {
            giftCountTxt = "x" + message.giftNum;
            groupCountTxt = " " + message.newHitNum + "组";
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // A sender with userRole 3 gets the super tag first, followed by a space.
        if (op.userRole == 3) {
            builder.appendSuper();
            builder.append(" ");
        }

        // The space is added only when the grade image was appended, so a missing, unparsable or
        // non-positive level leaves no gap.
        if (builder.appendGradeLevel(level)) {
            builder.append(" ");
        }

        if (message.anchorUserGroup != null && message.anchorUserGroup.userLevel > 0) {
            // appendFansLevel adds its own trailing space, so none is appended here.
            builder.appendFansLevel(message.anchorUserGroup.userLevel);
        }

        builder.appendWithColorResId(userName, R.color.chat_msg_user_name);
        builder.appendWithColorResId(actionTxt, R.color.chat_msg_gift_info);
        builder.append(" ");

        builder.appendGift(message.giftSn);
        builder.appendWithColorResId(giftCountTxt, R.color.chat_msg_gift_info);
        // groupCountTxt is null when giftNum is 1, so this call appends nothing.
        builder.appendWithColorResId(groupCountTxt, R.color.chat_msg_gift_info);

        return builder.build();
    }
}
