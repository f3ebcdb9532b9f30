package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.live.R;

class LinkMicSuccessRichTextHandler extends IRichTextHandler {
    @Nullable
    @Override
    public RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage) {
        if (!(baseMessage instanceof MicLinkMessage)) {
            return null;
        }
        MicLinkMessage micLinkMessage = (MicLinkMessage) baseMessage;
        UserInfoBase userInfoBase = micLinkMessage.getFromUser();
        UserInfoBase toInfoBase = micLinkMessage.toUser;
        String name = userInfoBase != null ? userInfoBase.getNickname() : "";
        // The target user id is compared with the logged-in user id as strings. On a match the
        // text addresses the viewer; otherwise, or without a target, it says the host is linked
        // with the sender.
        boolean isFromUser = toInfoBase != null && TextUtils.equals(toInfoBase.getUserId() + "", UqAccountManager.getInstance().getUserId());
        String content = isFromUser ? "你正在与" + name + "连线中" : "主播与" + name + "连线中";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        builder.appendWithColorResId(content, R.color.biz_live_link_mic);
        return builder.build();
    }
}
