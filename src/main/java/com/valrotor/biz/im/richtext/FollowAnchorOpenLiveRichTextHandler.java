/*
 * Renders a notice that a followed anchor has gone live, as the message's tips text in white. Any
 * other message type returns null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FollowAnchorOpenLiveMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 关注的主播开播IM
 */
public class FollowAnchorOpenLiveRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if(message instanceof FollowAnchorOpenLiveMessage){
            RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
            // Only the tips field is read; no sender or nickname is shown.
            builder.appendWithColorResId(((FollowAnchorOpenLiveMessage) message).tips, R.color.white);
            return builder.build();
        }
        return null;
    }
}
