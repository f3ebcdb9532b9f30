/*
 * A follow renderer bound to one manager and always in auto-hidden mode, so the follow lines it
 * renders end with the grey "已关注" label instead of the follow button.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;

public class FollowedMsgRichTextHandler extends FollowMsgRichTextHandler {
    @NonNull
    private IMRichTextManager manager;

    FollowedMsgRichTextHandler(@NonNull IMRichTextManager manager) {
        this.manager = manager;
        this.isAutoHiddenFollow = true;
    }

    /**
     * Unwraps the frame and delegates to the inherited renderer when both the action and the
     * payload are present. The action's value itself is not checked, and a payload that is not a
     * RoomFollowMessage yields null there.
     */
    @Nullable
    public RichText toRichText(@NonNull MessageCustomContent message) {
        RichText richText = null;

        MessageCustomContent.FrameBody frameBody = message.getFrameBody();
        if(frameBody == null){
            return richText;
        }

        String action = frameBody.getAction();
        BaseMessage messageData = frameBody.getData();

        if (action != null && messageData != null) {
            return toRichText(manager, messageData);
        }

        return richText;
    }
}
