/*
 * Builds a summary chat line for a RoomGiftMessage in a fixed order: super tag, grade badge, fans
 * badge, sender name, gift action, gift icon and counts. Non-gift messages and messages without a
 * sender give null. Optional pieces are dropped silently when their input is empty, null or out of
 * range.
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
class SendGiftSummaryMsgRichTextHandler extends IRichTextHandler {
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
        // An empty nickname becomes null and is then skipped by appendWithColorResId, so the line
        // starts with the action instead of a name.
        String userName = TextUtils.isEmpty(op.getNickname()) ? null : op.getNickname() + "：";
        String actionTxt = "送了" + message.giftName;
        String groupCountTxt = null;
        String giftCountTxt;
        // Example: giftNum 1 with newHitNum 8 shows "x8" only. giftNum 5 with newHitNum 2 shows
        // "x5" followed by " 2组".
        if (message.giftNum == 1) {
            giftCountTxt = "x" + message.newHitNum;
        } else {
            giftCountTxt = "x" + message.giftNum;
            groupCountTxt = " " + message.newHitNum + "组";
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // userRole 3 puts the super tag and a separating space at the very start.
        if (op.userRole == 3) {
            builder.appendSuper();
            builder.append(" ");
        }

        // A space follows the grade badge only if the badge was actually appended.
        if (builder.appendGradeLevel(level)) {
            builder.append(" ");
        }

        if (message.anchorUserGroup != null && message.anchorUserGroup.userLevel > 0) {
            // A fans badge is shown only for a positive userLevel, and it brings its own trailing
            // space.
            builder.appendFansLevel(message.anchorUserGroup.userLevel);
        }

        builder.appendWithColorResId(userName, R.color.chat_msg_user_name);
        builder.appendWithColorResId(actionTxt, R.color.chat_msg_gift_info);
        builder.append(" ");

        builder.appendGift(message.giftSn);
        builder.appendWithColorResId(giftCountTxt, R.color.chat_msg_gift_info);
        // Skipped when giftNum is 1, because groupCountTxt stays null in that case.
        builder.appendWithColorResId(groupCountTxt, R.color.chat_msg_gift_info);

        return builder.build();
    }
}
