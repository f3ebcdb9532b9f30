/*
 * Builds the notice shown when a user is removed from the room, from a RoomShutUpMessage whose
 * fromUser is the operator and toUser the removed user. The wording names who acted: the room host
 * (user id matched against the manager's host id), a role-3 user, or otherwise a room manager. The
 * colour depends only on whether the operator's role is 3.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 踢出房间消息
 */

class KickOutMsgRichTextHandler extends IRichTextHandler {

    KickOutMsgRichTextHandler() {

    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof RoomShutUpMessage)) {
            return null;
        }
        RoomShutUpMessage kickOutMsg = (RoomShutUpMessage) message;
        UserInfoBase fromUser = kickOutMsg.getFromUser();
        if (null != fromUser) {
            return toRichTextWithUserInfo(imRichTextManager, kickOutMsg, fromUser);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager imRichTextManager, RoomShutUpMessage message, UserInfoBase fromUser) {
        UserInfoBase toUser = message.toUser;
        // A missing target, or a target with no nickname, makes the method return null.
        if (toUser == null || toUser.getNickname() == null) {
            return null;
        }

        fromUser.getConsumerLevel();
        String toNickName = toUser.getNickname();

        String appendText = "";
        String userAnchorId = imRichTextManager.getRoomHostUserId();
        // The numeric userId is turned into a string to compare it with the host id string. For
        // example, userId 1001 and host id "1001" select "被主播踢出房间".
        boolean isAnchor = String.valueOf(fromUser.userId).equals(userAnchorId);
        // The host check runs first, so a host whose role is 3 still reads as the host but gets
        // the super-admin colour in the branch below.
        if (isAnchor) {
            appendText = "被主播踢出房间";
        } else if (fromUser.userRole == 3) {
            appendText = "被超管踢出房间";
        } else {
            appendText = "被房管踢出房间";
        }

        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);

        // 用户角色 3 为超管
        if (fromUser.userRole == 3) {
            // The removed user's nickname is clickable and carries their id, and the operator text
            // that follows uses the same colour.
            richTextSpannableBuilder.appendNickNameClickableText("nickname", toNickName, "" + toUser.getUserId(), R.color.biz_live_super_admin_operation, 200002);
            richTextSpannableBuilder.appendWithColorResId(appendText, R.color.biz_live_super_admin_operation);
        } else {
            richTextSpannableBuilder.appendNickNameClickableText("nickname", toNickName, "" + toUser.getUserId(), R.color.biz_live_room_admin_operation, 200002);
            richTextSpannableBuilder.appendWithColorResId(appendText, R.color.biz_live_room_admin_operation);
        }
        return richTextSpannableBuilder.build();

    }
}
