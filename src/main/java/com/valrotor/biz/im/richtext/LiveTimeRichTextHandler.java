/*
 * Shows a LiveTimeTipMessage's content as it is, in the live-time colour, and returns null for any
 * other message type.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.LiveTimeTipMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 直播时长提示消息
 */

public class LiveTimeRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof LiveTimeTipMessage)) {
            return null;
        }
        LiveTimeTipMessage liveTimeTip = (LiveTimeTipMessage) message;
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        // The text comes ready-made from the message, so unlike the other handlers no sender is
        // read.
        richTextSpannableBuilder.appendWithColorResId(liveTimeTip.getContent(), R.color.biz_live_live_time_color);
        return richTextSpannableBuilder.build();
    }

}
