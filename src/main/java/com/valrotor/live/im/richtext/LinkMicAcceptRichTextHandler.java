/*
 * Renders a link-mic acceptance as one line, the sender's nickname plus fixed text, in the
 * link-mic color.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.live.R;

class LinkMicAcceptRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        if (!(baseMessage instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage micLinkMessage = (MicLinkMessage) baseMessage;
        UserInfoBase userInfoBase = micLinkMessage.getFromUser();
        // A missing sender becomes an empty name, so the line still shows with only the fixed
        // text; non-MicLinkMessage input yields null.
        String name = userInfoBase != null ? userInfoBase.getNickname() : "";
        String content = name + "接受了你的连线请求";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        builder.appendWithColorResId(content, R.color.biz_live_link_mic);
        return builder.build();
    }
}
