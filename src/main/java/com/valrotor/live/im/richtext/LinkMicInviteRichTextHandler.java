/*
 * Renders a link-mic request as the sender's nickname plus fixed text in a fixed light color,
 * followed by an agree button. Whether that button is clickable, unclickable or absent depends on
 * inviteAgreed and the message's isShowInviteBtn flag.
 */
package com.valrotor.live.im.richtext;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;

class LinkMicInviteRichTextHandler extends IRichTextHandler {

    /**
     * False for the instance registered in the manager; the agreed subclass sets it true in its
     * constructor.
     */
    boolean inviteAgreed = false;

    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        if (!(baseMessage instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage micLinkMessage = (MicLinkMessage) baseMessage;
        UserInfoBase userInfoBase = micLinkMessage.getFromUser();
        String name = userInfoBase != null ? userInfoBase.getNickname() : "";
        String content = name + "申请与你连线";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        int defClr = Color.parseColor("#C4F3FF");
        builder.appendWithColor(content, defClr);
        // With inviteAgreed the button is always drawn and not clickable; otherwise it appears
        // only when isShowInviteBtn is set, and then carries LINK_MIC_INVITE_TAG for the click
        // listener.
        if (inviteAgreed) {
            builder.appendUnClickableBtn("同意", 0xFFFF6161);
        } else {
            if (micLinkMessage.isShowInviteBtn) {
                builder.appendClickableBtn(IMRichTextManager.LINK_MIC_INVITE_TAG, "同意", 0xFFFF6161);
            }
        }
        return builder.build();
    }

}
