/*
 * Renders a super-admin account ban notice. Any RoomShutUpMessage whose target has a nickname
 * becomes the target's clickable nickname followed by the ban wording, both in the super-admin
 * color. The sender is never read, so unlike the mute handler, who sent the message does not
 * change the output.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 超管封禁账号RichText生成器
 */
class SuperAccountRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage roomMessage = (RoomShutUpMessage) message;
        return toRichTextWithUserInfo(manager, roomMessage);
    }

    /**
     * Requires a target with a nickname.
     */
    private RichText toRichTextWithUserInfo(IMRichTextManager manager, RoomShutUpMessage roomMessage) {
        UserInfoBase toUserInfo = roomMessage.toUser;
        if (!(toUserInfo != null && toUserInfo.getNickname() != null)) {
            return null;
        }
        String toUserNickName = toUserInfo.getNickname();
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // The nickname span carries the target's userId as a string and click code 200002, the
        // same values passed by the other admin-notice handlers in this package.
        builder.appendNickNameClickableText("nickname", toUserNickName, toUserInfo.getUserId() + "", R.color.biz_live_super_admin_operation, 200002);
        builder.appendWithColorResId("被超管封号", R.color.biz_live_super_admin_operation);
        return builder.build();
    }
}
