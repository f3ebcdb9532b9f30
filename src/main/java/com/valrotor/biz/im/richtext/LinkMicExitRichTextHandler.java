/*
 * Builds the line telling the current user that the other side ended the voice link: the sender's
 * nickname followed by "结束了与你的语音连线", in one colour and with no button.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 获取语音链接被挂断信息
 */

class LinkMicExitRichTextHandler extends IRichTextHandler {

    LinkMicExitRichTextHandler() {

    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage linkMicMsg = (MicLinkMessage) message;
        UserInfoBase fromUser = linkMicMsg.getFromUser();
        // With no sender the nickname stays empty, so the line is just the phrase.
        String nickName = "";
        if (fromUser != null) {
            nickName = fromUser.getNickname();
        }
        // For example, nickname "Bo" gives "Bo结束了与你的语音连线".
        String appendText = nickName + "结束了与你的语音连线";
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        richTextSpannableBuilder.appendWithColorResId(appendText, R.color.biz_live_public_chat_nickname);
        return richTextSpannableBuilder.build();
    }
}
