/*
 * Builds a one-tap chat prompt. The message's content is drawn in the nickname color and forced to
 * end in a newline. It is followed by a white, rounded, clickable button with an arrow and a
 * trailing space.
 */
package com.valrotor.biz.im.richtext;

import android.graphics.Color;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.ChatSenceMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.icon.BtnDrawable;
import com.valrotor.live.R;

/**
 * 一键发言消息
 */
public class ChatSenceMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof ChatSenceMessage)) {
            return null;
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);

        StringBuilder sb = new StringBuilder();
        sb.append(((ChatSenceMessage) message).content);
        // Adds a newline so the button starts on the next line. Content that already ends in a
        // newline gets no second one. Null content becomes the text null through StringBuilder.
        if (!sb.toString().endsWith("\n")) {
            sb.append("\n");
        }
        builder.appendWithColorResId(sb.toString(), R.color.biz_live_public_chat_nickname);

        // The click tag ChatSceneMsg identifies this button. Size values go to the drawable
        // builder as plain numbers, for example a height of 20 and a width of 75.
        builder.appendClickableBtn("ChatSceneMsg", new BtnDrawable.Builder()
                .text("一键发言")
                .textColor(Color.BLACK)
                .textSize(12)
                .reqHeight(20)
                .reqWidth(75)
                .bottomMargin(4)
                .cornerRadius(10)
                .bgColor(Color.WHITE)
                .useBoldTypeface(false)
                .showArrow(true)
                .build());

        builder.append(" ");
        return builder.build();
    }
}
