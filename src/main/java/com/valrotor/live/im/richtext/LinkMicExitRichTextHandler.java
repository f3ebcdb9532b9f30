/*
 * Renders the end of a voice link as one line of the sender's nickname plus fixed text in the
 * link-mic color.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.live.R;

class LinkMicExitRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        if (!(baseMessage instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage micLinkMessage = (MicLinkMessage) baseMessage;
        UserInfoBase userInfoBase = micLinkMessage.getFromUser();
        // Without a sender the name is empty and the line shows only the fixed text; any other
        // message type yields null.
        String name = userInfoBase != null ? userInfoBase.getNickname() : "";
        String content = name + "结束了与你的语音连线";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        builder.appendWithColorResId(content, R.color.biz_live_link_mic);
        return builder.build();
    }
}
