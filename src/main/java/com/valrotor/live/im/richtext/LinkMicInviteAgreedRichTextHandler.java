/*
 * Renders a link-mic invite with its agree button shown but not clickable, by reusing the invite
 * handler with inviteAgreed set. It keeps its manager so it can convert a MessageCustomContent
 * directly, without the manager's action lookup.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;

public class LinkMicInviteAgreedRichTextHandler extends LinkMicInviteRichTextHandler {

    @NonNull
    private IMRichTextManager manager;

    LinkMicInviteAgreedRichTextHandler(@NonNull IMRichTextManager imRichTextManager) {
        manager = imRichTextManager;
        inviteAgreed = true;
    }

    @Nullable
    public RichText toRichText(@NonNull MessageCustomContent customContent) {
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if (frameBody == null) {
            return null;
        }
        String action = frameBody.getAction();
        BaseMessage baseMessage = frameBody.getData();
        // The action is only checked for presence, not matched, so any frame whose data is a
        // MicLinkMessage renders as an invite.
        if (action == null || baseMessage == null) {
            return null;
        }
        return toRichText(manager, baseMessage);
    }
}
