/*
 * Renders an angel-call start notice as the message's own content text in the live-time color. Any
 * other message type returns null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.msg.AngelCallStart;
import com.valrotor.live.R;

/**
 * 天使直播开始
 */
public class AngelStartRichTextHandler extends IRichTextHandler {
    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof AngelCallStart)) {
            return null;
        }
        // This cast is valid only because of the instanceof check above.
        AngelCallStart angelCallStart = (AngelCallStart) message;
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        builder.appendWithColorResId(angelCallStart.getContent(), R.color.biz_live_live_time_color);
        return builder.build();
    }
}
