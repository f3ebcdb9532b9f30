/*
 * A follow handler with isAutoHiddenFollow set, so full-mode lines end with the already-followed
 * label. It can also render directly from a raw IM message, using the manager stored at
 * construction.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.UqImMessage;

/**
 * 当前主播关注消息
 * 自带已关注按钮
 */
public class FollowedMsgRichTextHandler extends FollowMsgRichTextHandler {
    /**
     * The manager is stored here so toRichText(UqImMessage) can render without a caller-supplied
     * manager.
     */
    private IMRichTextManager richTextManager;

    FollowedMsgRichTextHandler(IMRichTextManager richTextManager) {
        this.richTextManager = richTextManager;
        this.isAutoHiddenFollow = true;
    }

    /**
     * Unwraps the frame body. A missing frame, action or data gives null; otherwise the data goes
     * through the inherited full-mode render. The action is only checked for null.
     */
    public RichText toRichText(UqImMessage message) {

        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null) {
            return null;
        }

        String action = frameBody.getAction();
        BaseMessage baseMessage = frameBody.getData();

        if (action != null && baseMessage != null) {
            return toRichText(richTextManager, baseMessage);
        }
        return null;
    }
}
