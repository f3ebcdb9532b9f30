/*
 * Turns an accelerator-card message into one rich-text line: an icon followed by the message's
 * content string. Any other message type returns null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.live.R;

/**
 * 加速卡
 */
public class AcceleratorCardMsgRichTextHandler extends IRichTextHandler {
    /**
     * Icon size in pixels, converted from 18dp once per handler instance and passed as the icon's
     * single size argument.
     */
    private int dp18 = ScreenUtils.dip2px(18);

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof AcceleratorCardContentMsg)) {
            return null;
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        builder.appendIcon(R.drawable.biz_live_ic_accelerator_54, dp18);
        builder.append(((AcceleratorCardContentMsg) message).content);
        return builder.build();
    }


}
