/*
 * Builds the chat line for a follow event: badges, the follower's nickname, a "followed" text that
 * names the target or the host, and an optional trailing button. The isAutoHiddenFollow flag
 * chooses the ending. When set, the line ends with a grey, non-clickable "已关注" label. Otherwise it
 * can end with a clickable "我也关注" button keyed "follow", under the conditions checked below. The
 * host id is read from the manager, so a host follow is recognised only once that id is bound.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomFollowMessage;
import com.valrotor.live.R;

class FollowMsgRichTextHandler extends IRichTextHandler {
    /**
     * Package-visible so that subclasses can set it; FollowedMsgRichTextHandler sets it to true.
     */
    boolean isAutoHiddenFollow = false;

    @Override
    @Nullable
    public RichText toRichText(@NonNull IMRichTextManager manager, @NonNull BaseMessage message) {
        if(!(message instanceof RoomFollowMessage)) {
            return null;
        }
        RoomFollowMessage followMessage = (RoomFollowMessage) message;
        UserInfoBase userInfo = followMessage.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(manager, followMessage, userInfo);
        } else {
            return null;
        }
    }

    private RichText toRichTextWithUserInfo(@NonNull IMRichTextManager manager, @NonNull RoomFollowMessage followUserMessage, @NonNull UserInfoBase userInfo) {
        String richLevel = userInfo.getRichLevel();
        String nickName = userInfo.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            nickName += " ";
        } else {
            nickName = null;
        }
        // With no target user, the name stays empty and the id stays null. The host comparison
        // below then never matches, and the text is just the verb.
        UserInfoBase toUserInfo = followUserMessage.toUser;
        String followTargetName = "";
        String followTargetId = null;
        if (toUserInfo != null) {
            followTargetName = toUserInfo.getNickname();
            followTargetId = "" + toUserInfo.getUserId();
        }
        // Example: host id "100" with a target whose id is 100 gives "关注了主播". A target with id 200
        // gives "关注了" followed by that user's nickname.
        String hostUserId = manager.getRoomHostUserId();
        if (!TextUtils.isEmpty(hostUserId) && hostUserId.equals(followTargetId)) {
            // 关注主播不显示名字
            followTargetName = "";
        }
        String content = "关注了" + followTargetName;
        if(!TextUtils.isEmpty(hostUserId) && hostUserId.equals(followTargetId)) {
            content = "关注了主播";
        }

        RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(manager);
        if (userInfo.userRole == 3){
            spannableBuilder.appendSuper();
            spannableBuilder.append(" ");
        }
        if (spannableBuilder.appendGradeLevel(richLevel)) {
            spannableBuilder.append(" ");
        }

        if (followUserMessage.anchorUserGroup != null && followUserMessage.anchorUserGroup.userLevel > 0) {
            spannableBuilder.appendFansLevel(followUserMessage.anchorUserGroup.userLevel);
        }
        spannableBuilder.appendWithColorResId(nickName, R.color.chat_msg_follow);
        spannableBuilder.appendWithColorResId(content, R.color.chat_msg_follow);

        if (isAutoHiddenFollow) {
            spannableBuilder.appendUnClickableBtn("已关注", 0xFF999999);
        }
        else {
            //判断是否需要显示我也关注的按钮,
            // 1.有显示字段(isShowFollowBtn)  && 2.非主播本人 && 3.关注者不为本人
            boolean isMe = String.valueOf(userInfo.getUserId()).equals(UqAccountManager.getInstance().getUserId());
            // Anchor mode, read from the manager, and a follower who is the current account each
            // suppress the button, even when the payload sets isShowFollowBtn.
            if (followUserMessage.isShowFollowBtn && !manager.isAnchorMode() && !isMe) {
                spannableBuilder.appendClickableBtn("follow", "我也关注", 0xFFFF6161);
            }
        }


        return spannableBuilder.build();
    }

}
