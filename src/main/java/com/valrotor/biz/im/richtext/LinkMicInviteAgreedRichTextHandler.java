/*
 * A variant of the invite handler that always renders the non-clickable "同意" button. It also
 * accepts a raw UqImMessage: it unwraps the frame body and runs the parent conversion with the
 * manager stored at construction.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.UqImMessage;

/**
 * 获取语音链接申请信息
 */

public class LinkMicInviteAgreedRichTextHandler extends LinkMicInviteRichTextHandler {

    /**
     * This manager is stored at construction because the UqImMessage overload takes no manager
     * argument.
     */
    private IMRichTextManager manager;

    LinkMicInviteAgreedRichTextHandler(IMRichTextManager imRichTextManager) {
        manager = imRichTextManager;
        // Setting this flag before any conversion makes the parent append the non-clickable button
        // whatever isShowInviteBtn says.
        inviteAgreed = true; // 创建的时候标识为已同意
    }

    public RichText toRichText(UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if(null == frameBody) {
            return null;
        }

        String action = frameBody.getAction();
        BaseMessage data = frameBody.getData();

        // A frame with no action or no data gives null. The action is only checked here and does
        // not change the output.
        if (action == null || data == null) {
            return null;
        }
        return toRichText(manager, data);
    }

}
