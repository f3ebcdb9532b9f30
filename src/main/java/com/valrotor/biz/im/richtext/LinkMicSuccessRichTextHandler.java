/*
 * Builds the status line for an active link. If the message's toUser is the signed-in account,
 * with ids compared as strings, it reads "你正在与X连线中". Otherwise it reads "主播与X连线中", where X is the
 * sender's nickname or empty.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 获取语音连线中信息
 */

class LinkMicSuccessRichTextHandler extends IRichTextHandler {

    LinkMicSuccessRichTextHandler() {

    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage linkMicMsg = (MicLinkMessage) message;
        UserInfoBase fromUser = linkMicMsg.getFromUser();
        UserInfoBase toUser = linkMicMsg.toUser;
        String nickName = "";
        if (fromUser != null) {
            nickName = fromUser.getNickname();
        }
        String appendText = "";
        // TextUtils.equals accepts null, so a missing account id simply fails the match. For
        // example, toUser id 42 and account id "42" give "你正在与Bo连线中", while a null toUser falls to
        // the host wording.
        if (toUser != null && TextUtils.equals("" + toUser.getUserId(), QuAccountManager.getInstance().getUserId())) {
            appendText = "你正在与" + nickName + "连线中";
        }else {
            appendText = "主播与" + nickName + "连线中";
        }

        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        richTextSpannableBuilder.appendWithColorResId(appendText, R.color.biz_live_public_chat_nickname);
        return richTextSpannableBuilder.build();
    }
}
