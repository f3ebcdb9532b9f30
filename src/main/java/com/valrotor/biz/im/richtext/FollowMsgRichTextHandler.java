/*
 * Renders a follow event. In full mode it starts with noble, super, consumer-level and fans
 * badges. Then come the follower's clickable nickname and a phrase naming the followed user, or a
 * fixed anchor phrase when the followed user is the room host. Full mode ends with a trailing
 * element chosen by isAutoHiddenFollow: a gray already-followed label, or a conditional follow-too
 * button. Simple mode keeps only the nickname and the phrase.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 关注消息
 */
class FollowMsgRichTextHandler extends IRichTextHandler {
    /**
     * Package-visible so a subclass can set it. When true, the full-mode line ends with a
     * non-clickable already-followed label in place of the follow-too button.
     */
    boolean isAutoHiddenFollow; //为true时显示"已关注"

    /**
     * The base handler starts with the follow-button behavior.
     */
    FollowMsgRichTextHandler() {
        this.isAutoHiddenFollow = false;
    }

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        // The two-argument form always renders the full line.
        return toRichText(richTextManager, message, false);
    }

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message, boolean simple) {

        if (!(message instanceof RoomFollowMessage)) {
            return null;
        }

        RoomFollowMessage msg = (RoomFollowMessage) message;
        UserInfoBase userInfo = msg.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(richTextManager, msg, userInfo, simple);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager,
                                            RoomFollowMessage msg,
                                            UserInfoBase userInfo,
                                            boolean simple) {
        String gradeLevel = userInfo.getConsumerLevel();
        String nickname = null;
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            nickname = userInfo.getNickname();
        }

        // When toUser is missing, followedUserId stays null, so the host comparison fails and the
        // phrase is the follow text with an empty name.
        String followedUserId = null;
        String followedUserName = "";
        if (msg.toUser != null) {
            followedUserName = msg.toUser.getNickname();
            followedUserId = "" + msg.toUser.getUserId();
        }

        String roomHostUserId = richTextManager.getRoomHostUserId();
        String followMessage;
        // The ids are compared as strings; the followed id is built as an empty string plus the
        // numeric id. For example, host id "1001" and a toUser id of 1001 give the anchor phrase.
        if (!TextUtils.isEmpty(roomHostUserId) && roomHostUserId.equals(followedUserId)) {
            // 关注了主播
            followMessage = "关注了主播";
        } else {
            followMessage = "关注了" + followedUserName;
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);

        // Badges follow the same rules as the other chat handlers. An empty fans-group name falls
        // back to the default label.
        if (!simple) {
            int nobleLevel = userInfo.userMemberLevel;
            if (nobleLevel != 0) {
                builder.appendNobleIcon(nobleLevel);
            }

            boolean isSuper = userInfo.userRole == 3;
            if (isSuper) {
                builder.appendSuper();
                builder.append(" ");
            }

            if (builder.appendGradeLevel(gradeLevel)) {
                builder.append(" ");
            }

            if (msg.anchorUserGroup != null && msg.anchorUserGroup.userLevel > 0) {
                builder.appendFansLevel(msg.anchorUserGroup.userLevel,
                        msg.anchorUserGroup.weekPopularityRank,
                        TextUtils.isEmpty(msg.anchorUserGroup.groupName)
                                ? "粉丝团" :
                                msg.anchorUserGroup.groupName,
                        msg.anchorUserGroup.grayType == 1,
                        false);
            }
        }

        // The follower id is passed as a string with tag 200002. The nickname is null when it was
        // empty.
        String userId = "" + userInfo.getUserId();
        builder.appendNickNameClickableText("nickname", nickname, userId, R.color.biz_live_chat_msg_follow, 200002);
        builder.appendWithColorResId(followMessage, R.color.biz_live_chat_msg_follow);
        if (!simple) {
            // The trailing element is appended only in full mode, after the follow phrase.
            if (isAutoHiddenFollow) {
                //已经关注
                builder.appendUnClickableBtn("已关注", 0xFF999999);
            } else {
                //一键关注；主播不显示；自己不显示
                boolean isMyself = String.valueOf(userInfo.userId)
                        .equals(QuAccountManager.getInstance().getUserId());
                // The follow-too button needs three things: the message's isShowFollowBtn flag, a
                // viewer not in anchor mode, and a follower whose userId, as a string, differs
                // from the logged-in account's id.
                if (msg.isShowFollowBtn && !richTextManager.isAnchorMode() && !isMyself) {
                    builder.appendClickableBtn("follow", "我也要关注", 0xFFFF6161);
                }
            }
        }
        return builder.build();
    }
}
