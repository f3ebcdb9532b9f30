/*
 * Renders a danmu message as one chat line: noble, super and consumer-level badges, then a fans
 * badge when the sender's group level is positive, then the clickable nickname and the content in
 * the danmu color. Non-danmu messages, and messages with no sender, return null.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 弹幕消息
 */
class DanMuMsgRichTextHandler extends IRichTextHandler {

    /**
     * Package-private constructor. The handler keeps no state, so one instance can render any
     * number of messages.
     */
    DanMuMsgRichTextHandler() {
    }

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof DanMuMessage)) {
            return null;
        }

        DanMuMessage msg = (DanMuMessage) message;
        UserInfoBase userInfo = msg.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(richTextManager, msg, userInfo);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager,
                                            DanMuMessage msg,
                                            UserInfoBase userInfo) {
        String gradeLevel = userInfo.getConsumerLevel();
        // An empty nickname is passed on as null, not as an empty string.
        String nickname = null;
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            nickname = userInfo.getNickname();
        }
        String msgContent = msg.getContent();

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);

        int nobleLevel = userInfo.userMemberLevel;
        if (nobleLevel != 0) {
            builder.appendNobleIcon(nobleLevel);
        }

        boolean isSuper = userInfo.userRole == 3;
        if (isSuper) {
            builder.appendSuper();
            builder.append(" ");
        }

        // A space follows the consumer-level badge only when one was appended.
        if (builder.appendGradeLevel(gradeLevel)) {
            builder.append(" ");
        }

        // Any positive group level shows the fans badge, with no comparison against the room's
        // anchor. An empty group name falls back to the default label, and grayType 1 becomes the
        // boolean flag.
        if (msg.anchorUserGroup != null && msg.anchorUserGroup.userLevel > 0) {
            builder.appendFansLevel(msg.anchorUserGroup.userLevel,
                    msg.anchorUserGroup.weekPopularityRank,
                    TextUtils.isEmpty(msg.anchorUserGroup.groupName)
                            ? "粉丝团" :
                            msg.anchorUserGroup.groupName,
                    msg.anchorUserGroup.grayType == 1,
                    false);
        }
        // The clickable nickname carries the sender id and tag 100001 in the public chat nickname
        // color. The message content follows in the danmu color.
        builder.appendNickNameClickableText("nickname", nickname, "" + userInfo.getUserId(), R.color.biz_live_public_chat_nickname, 100001);
        builder.appendWithColorResId(msgContent, R.color.biz_live_chat_msg_dan_mu);
        return builder.build();
    }
}
