/*
 * Turns a join-fan-group message into a chat line drawn as a single image. toRichText checks the
 * message type and that a sender exists, then toRichTextWithUserInfo inflates a layout on the top
 * activity and fills its text with a welcome line. It then converts the view to a Drawable and
 * appends it as a clickable button tagged "fans_group_invitation". If there is no top activity,
 * the layout does not inflate, or no drawable comes back, the builder is built with nothing
 * appended.
 */
package com.valrotor.biz.im.richtext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

/**
 * 加入粉丝团消息
 */

class JoinFansMsgRichTextHandler extends IRichTextHandler {

    JoinFansMsgRichTextHandler() {

    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        // Any message that is not a JoinFansMessage gives null, and so does one without a sender.
        if(!(message instanceof JoinFansMessage)) {
            return null;
        }
        JoinFansMessage joinFansMessage = (JoinFansMessage) message;
        UserInfoBase fromUser = joinFansMessage.getFromUser();
        if (null != fromUser) {
            return toRichTextWithUserInfo(imRichTextManager, joinFansMessage, fromUser);
        }
        return null;
    }

    /**
     * Inflating with a null parent drops the root's layout params, which lint flags, and this
     * annotation silences that warning.
     */
    @SuppressLint("InflateParams")
    private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager, JoinFansMessage message, UserInfoBase
            userInfo) {
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(richTextManager);
        // Inflation needs a live Activity's inflater, and getTaskTop may give null, in which case
        // the result is an empty rich text.
        Activity taskTop = ApplicationUtils.getTaskTop();
        if (message != null && taskTop != null) {
            View chatView = taskTop.getLayoutInflater().inflate(R.layout.biz_live_join_fans_chat_view, null);
            if (chatView != null) {
                // These defaults hold when anchorUserGroup is null: the count stays 0 and the
                // group name stays "粉丝". memberNum is read only when a group is present.
                int amount = 0;
                String groupName = "粉丝";
                AnchorUserGroup anchorUserGroup = message.anchorUserGroup;
                if (anchorUserGroup != null) {
                    if (!TextUtils.isEmpty(anchorUserGroup.groupName)) {
                        groupName = anchorUserGroup.groupName;
                    }
                    amount = message.memberNum;
                }
                String nickName = "";
                if ((message.fromUser != null) && (!TextUtils.isEmpty(message.fromUser.getNickname()))) {
                    nickName = message.fromUser.getNickname();
                }
                TextView tvJoinFans = chatView.findViewById(R.id.tvJoinFansChatTips);
                // For example, nickname "Ann", memberNum 12 and group "Stars" give
                // "欢迎Ann，成为第12个Stars". The expression amount+"" makes the int a string for %s.
                String fansTips = String.format("欢迎%s，成为第%s个%s", nickName, amount+"", groupName);
                tvJoinFans.setText(fansTips);
                // The filled view becomes one Drawable, so the whole styled layout sits inline as
                // a single clickable item rather than as separate text spans.
                Drawable drawable = ViewUtils.view2Drawable(chatView);
                if (drawable != null) {
                    richTextSpannableBuilder.appendClickableBtn("fans_group_invitation", drawable);
                }
            }
        }
        return richTextSpannableBuilder.build();
    }
}
