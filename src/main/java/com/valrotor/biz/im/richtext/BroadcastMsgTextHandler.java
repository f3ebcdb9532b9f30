/*
 * Renders an all-state broadcast message as system-colored text, only for broadcast type 11. The
 * text is the room notify content taken from the message's broadcast config. Every other type, and
 * every other message class, returns null.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 广播文字消息
 */
public class BroadcastMsgTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage baseMessage) {

        if (!(baseMessage instanceof BaseAllStateMessage)) {
            return null;
        }
        BaseAllStateMessage message = (BaseAllStateMessage) baseMessage;

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        // The builder is created before this branch, so for any type other than 11 it is discarded
        // and null is returned.
        if (message.broadCastType == 11) {
            String roomNotifyContent = message.broadcastConfig.roomNotifyContent;
            // An empty notify string appends nothing, but the built rich text is still returned
            // without any text.
            if (!TextUtils.isEmpty(roomNotifyContent)) {
                builder.appendWithColorResId(roomNotifyContent, R.color.biz_live_chat_msg_sys);
            }
        } else {
            return null;
        }
        return builder.build();
    }
}
