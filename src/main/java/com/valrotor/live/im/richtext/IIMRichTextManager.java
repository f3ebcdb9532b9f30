/*
 * A contract for turning custom IM frames into RichText. It also supplies the room context the
 * handlers read (host user id, anchor mode, click listener) and accessors for two specialised
 * handlers.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;

public interface IIMRichTextManager {
    @Nullable
    RichText toRichText(@NonNull MessageCustomContent message);

    void bindRoomHostUserId(String userId);

    void setRichTextClickListener(RichTextClickListener listener);

    void setAnchorMode(boolean anchorMode);

    @NonNull
    FollowedMsgRichTextHandler getFollowedHandler();
    @NonNull
    LinkMicInviteAgreedRichTextHandler getLinkMicInviteAgreedHandler();
}
