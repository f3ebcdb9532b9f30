/*
 * Renders any BaseAllStateMessage as a single span of its content in one color parsed from a hex
 * string. Other message types give null.
 */
package com.valrotor.biz.im.richtext;

import android.graphics.Color;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.richtext.RichText;

class SystemNotifyRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof BaseAllStateMessage)) {
            return null;
        }
        // Appending "" turns a null content into the text "null". A matching message with no
        // content is therefore still rendered rather than skipped.
        String content = ((BaseAllStateMessage) message).content + "";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        builder.appendWithColor(content, Color.parseColor("#FFE89F"));
        return builder.build();
    }

}
