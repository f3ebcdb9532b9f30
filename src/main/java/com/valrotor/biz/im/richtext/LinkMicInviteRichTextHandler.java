/*
 * Renders a link request: the sender's nickname followed by "申请与你连线", then possibly an "同意"
 * button. When inviteAgreed is true, a non-clickable button is always added. When it is false, a
 * clickable button tagged "link_mic_invite" is added only if the message's isShowInviteBtn is set.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 获取语音链接申请信息
 */

class LinkMicInviteRichTextHandler extends IRichTextHandler {

    /**
     * This flag is read on every call. This class leaves it false, and the agreed subclass sets it
     * true in its constructor.
     */
    boolean inviteAgreed = false;

    LinkMicInviteRichTextHandler() {

    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage linkMicMsg = (MicLinkMessage) message;
        UserInfoBase fromUser = linkMicMsg.getFromUser();
        String nickName = "";
        if (fromUser != null) {
            nickName = fromUser.getNickname();
        }
        String appendText = nickName + "申请与你连线";
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        richTextSpannableBuilder.appendWithColorResId(appendText, R.color.biz_live_public_chat_nickname);
        if (inviteAgreed) {
            // 0xFFF77144 is an ARGB int with full alpha, the same colour the clickable button
            // uses.
            richTextSpannableBuilder.appendUnClickableBtn("同意", 0xFFF77144);
        } else {
            // When isShowInviteBtn is false, the line ends after the request text with no button.
            if (linkMicMsg.isShowInviteBtn) {
                richTextSpannableBuilder.appendClickableBtn("link_mic_invite", "同意", 0xFFF77144);
            }
        }
        return richTextSpannableBuilder.build();
    }

}
