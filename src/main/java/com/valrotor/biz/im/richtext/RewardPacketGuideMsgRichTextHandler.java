/*
 * Renders a reward packet guide message as one run of text in the send-gift content color. Other
 * message types give null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RewardPacketGuideMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

public class RewardPacketGuideMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage msg) {
        if (!(msg instanceof RewardPacketGuideMessage)) {
            return null;
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);

        // Concatenating with "" turns null content into the text "null" instead of failing.
        String content = "" + ((RewardPacketGuideMessage) msg).content;
        builder.appendWithColorResId(content, R.color.biz_live_send_gift_content);

        return builder.build();
    }
}
