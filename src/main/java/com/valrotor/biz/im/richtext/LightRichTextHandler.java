/*
 * Formats a "lit up" chat line: an optional mark for role-3 users, the sender's clickable
 * nickname, the text "点亮了" and the element from appendLove, all in the enter-message colour.
 * Non-LightMessage input, or a message without a sender, gives null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.live.LightMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 用户点亮消息
 */

public class LightRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof LightMessage)) {
            return null;
        }
        LightMessage lightMessage = (LightMessage) message;
        UserInfoBase fromUser = lightMessage.getFromUser();
        if (null != fromUser) {
            return toRichTextWithUserInfo(imRichTextManager, lightMessage, fromUser);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager imRichTextManager, LightMessage message, UserInfoBase userInfo) {
        String nickName = userInfo.getNickname();
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        // 用户角色 3 为超管
        if (userInfo.userRole == 3) {
            // Role-3 senders get the appendSuper mark and a space before their nickname, while
            // other senders start directly with the nickname.
            richTextSpannableBuilder.appendSuper();
            richTextSpannableBuilder.append(" ");
        }
        // The click payload is the sender's id turned into a string by concatenating it with "".
        richTextSpannableBuilder.appendNickNameClickableText("nickname", nickName, "" + userInfo.getUserId(), R.color.biz_live_chat_msg_enter, 200002);
        richTextSpannableBuilder.appendWithColorResId("点亮了", R.color.biz_live_chat_msg_enter);
        richTextSpannableBuilder.appendLove();
        return richTextSpannableBuilder.build();

    }
}
