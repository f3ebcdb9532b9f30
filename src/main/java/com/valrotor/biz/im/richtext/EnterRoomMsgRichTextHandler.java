/*
 * Renders a room-entry line. The two-argument toRichText delegates with simple set to false. The
 * three-argument form checks the type and the sender, then builds the line. In full mode the line
 * starts with a medal, then noble, super, consumer-level and fans badges, then a user tag shown
 * only to the host. Simple mode skips all of these. Both modes then append the clickable nickname
 * and a tail text. In anchor mode up to three markers follow: the source text, a flow-card recall
 * label and a heat icon.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.UserMedalBean;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.valrotor.live.R;

/**
 * 进房消息
 */
class EnterRoomMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        // The two-argument call always renders the full, non-simple line.
        return toRichText(richTextManager, message, false);
    }

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message, boolean simple) {

        if (!(message instanceof RoomEnterMessage)) {
            return null;
        }

        RoomEnterMessage msg = (RoomEnterMessage) message;
        UserInfoBase userInfo = msg.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(richTextManager, msg, userInfo, simple);
        }
        return null;
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager,
                                            RoomEnterMessage msg,
                                            UserInfoBase userInfo, boolean simple) {
        String gradeLevel = userInfo.getConsumerLevel();
        // The nickname defaults to an empty string, not null, because it is used as a replaceFirst
        // pattern below.
        String nickname = "";
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            nickname = userInfo.getNickname();
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);

        if (!simple) {
            UserMedalBean userMedalV2 = msg.userMedalV2;
            if (userMedalV2 != null && !TextUtils.isEmpty(userMedalV2.imageUrl)) {
                // The medal is a web icon with its content text, drawn at 61 by 16 with 8 as the
                // last argument. It is added only when its image URL is non-empty.
                builder.appendWebIconWithContent(userMedalV2.imageUrl, userMedalV2.content, 61, 16, 8);
                builder.append(" ");
            }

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

            // The user tag appears only in the host live activity, and only for a non-empty string
            // that passes the URL check.
            if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(msg.userTagImage) && QUrlUtils.builder().isUrl(msg.userTagImage)) {
                builder.appendWebIconWithSize(msg.userTagImage, 35, 14);
                builder.append(" ");
            }
        }

        //尾部拼接
        String tailText = " 来捧场啦!";
        if (msg.userMountsWhiteListVo != null) {
            if (!TextUtils.isEmpty(msg.userMountsWhiteListVo.name)) {
                // A non-empty mount name replaces the default tail after its first match of the
                // nickname is removed. The nickname first goes through
                // DataUtils.escapeExprSpecialWord because replaceFirst treats its first argument
                // as a regex. For example, the name "Tom rides in" with nickname "Tom" gives the
                // tail " rides in".
                tailText = msg.userMountsWhiteListVo.name.replaceFirst(DataUtils.escapeExprSpecialWord(nickname), "");
            }
        }

        // The nickname is clickable with the sender id and tag 300003. The tail follows in the
        // fixed gray 0xFFCECECE.
        builder.appendNickNameClickableText("nickname", nickname, "" + userInfo.getUserId(), R.color.biz_live_public_chat_nickname, 300003);
        builder.appendWithColor(tailText, 0xFFCECECE);

        // The markers below depend only on anchor mode, not on simple. A source text equal to the
        // literal string null is treated as missing.
        if (richTextManager.isAnchorMode() && !TextUtils.isEmpty(msg.sourceText) && !TextUtils.equals("null", msg.sourceText)) {
            builder.append(" ");
            builder.appendUnclickableBtn(msg.sourceText);
        }

        //流量卡召回
        if (richTextManager.isAnchorMode() && msg.isCard == 1) {
            // In anchor mode, isCard equal to 1 adds a non-clickable recall label.
            builder.append(" ");
            builder.appendUnclickableBtn("来自流量卡召回");
        }

        //进房热度提醒
        if (richTextManager.isAnchorMode() && msg.heat >= 100) {
            // In anchor mode, a heat of 100 or more adds a 12dp square icon. A heat of 99 adds
            // nothing.
            builder.append(" ");
            int iconSize = ScreenUtils.dip2px(12);
            builder.appendIcon(R.drawable.ic_come_in_host_room, iconSize, iconSize);
        }
        return builder.build();
    }
}
