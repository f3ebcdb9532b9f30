/*
 * Builds a prompt to greet a viewer who has watched for a long time. When the sender has a
 * nickname, the line reads "X 已观看你很久了 打个招呼吧". The greet button from appendClickablePipBtn is added
 * in every case, and it receives the message's hasSayHello value.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 画中画提示信息
 */

public class PipMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if (!(message instanceof PipMessage)) {
            return null;
        }
        PipMessage pipMsg = (PipMessage) message;
        if (pipMsg == null) {
            return null;
        }
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        UserInfoBase userInfo = message.getFromUser();
        // A null sender or an empty nickname skips the text, so the result holds only the button.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickname)) {
            String content = String.format("%s 已观看你很久了 打个招呼吧", userInfo.nickname);
            richTextSpannableBuilder.appendWithColorResId(content, R.color.biz_live_pip_sayhello);
        }
        // hasSayHello goes to the builder unchanged, and how the button reflects it is up to
        // appendClickablePipBtn.
        richTextSpannableBuilder.appendClickablePipBtn(pipMsg.hasSayHello);
        return richTextSpannableBuilder.build();
    }

}
