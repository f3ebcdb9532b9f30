/*
 * Renders a coupon-send line for the sender. toRichText checks only the type and the sender, then
 * hands off to toRichTextWithUserInfo. That method appends pieces strictly left to right, so the
 * order of the appends is the on-screen order. The pieces are optional noble, super and
 * consumer-level badges, then a fans badge chosen by priority, then a user tag shown only in the
 * host live activity. After those come the clickable nickname, the coupon text, and a button made
 * by inflating a layout into a drawable. A missing sender gives null.
 */
package com.valrotor.biz.im.richtext;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.room.RoomUtils;
import com.valrotor.biz.treasurebox.coupon.CouponSendMessage;
import com.valrotor.live.R;

/**
 * 优惠券发送
 */
public class CouponSendRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof CouponSendMessage)) {
            return null;
        }

        CouponSendMessage msg = (CouponSendMessage) message;
        UserInfoBase userInfo = msg.getFromUser();
        if (userInfo != null) {
            return toRichTextWithUserInfo(richTextManager, msg, userInfo);
        }
        return null;
    }

    /**
     * A single builder collects every step. The separator spaces after badges are appended only
     * when a badge was actually added.
     */
    private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager,
                                            CouponSendMessage msg,
                                            UserInfoBase userInfo) {
        String gradeLevel = userInfo.getConsumerLevel();
        String nickname = userInfo.getNickname();
        String msgContent = msg.getContent();

        boolean isFans;
        boolean isOwnerAnchorFans;
        String fansGroupName = "粉丝团";

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);

        //1.贵族等级
        int nobleLevel = userInfo.userMemberLevel;
        // Noble level 0 means no noble icon; any other value is passed through as is.
        if (nobleLevel != 0) {
            builder.appendNobleIcon(nobleLevel);
        }

        //2.超级用户
        boolean isSuper = userInfo.userRole == 3;
        // Role value 3 adds the super badge, followed by a space.
        if (isSuper) {
            builder.appendSuper();
            builder.append(" ");
        }

        //3.消费等级
        if (builder.appendGradeLevel(gradeLevel)) {
            builder.append(" ");
        }

        AnchorUserGroup roomGroup = RoomUtils.getRoomAnchorGroup();
        AnchorUserGroup userGroup = msg.getAnchorUserGroup();
        //4.判断是否显示粉丝团的logo
        if (userGroup != null && msg.getAnchorUserGroup().userLevel > 0) {
            // A positive group level marks the sender as a fan. When the group name is empty, the
            // default label is kept.
            isFans = true;
            fansGroupName = TextUtils.isEmpty(msg.getAnchorUserGroup().groupName) ? fansGroupName
                    : msg.getAnchorUserGroup().groupName;
            // The sender counts as a fan of this room's anchor only when the room's own group has
            // a positive level and the message group's anchorId equals the current room's anchor
            // id.
            if (roomGroup != null && roomGroup.userLevel > 0) {
                isOwnerAnchorFans = msg.getAnchorUserGroup().anchorId == RoomUtils.getAnchorId();
            } else {
                isOwnerAnchorFans = false;
            }
        } else {
            isFans = false;
            isOwnerAnchorFans = false;
        }

        // 当前主播的粉丝优先显示粉丝团等级
        if (isOwnerAnchorFans) {
            // Priority order: a fan of this room's anchor gets the fans-level badge first.
            // Otherwise a non-empty social icon wins. Otherwise any other fan still gets the
            // fans-level badge. grayType 1 is passed as a boolean flag.
            builder.appendFansLevel(msg.getAnchorUserGroup().userLevel,
                    msg.getAnchorUserGroup().weekPopularityRank,
                    fansGroupName, msg.getAnchorUserGroup().grayType
                            == 1, false);
        } else if (!TextUtils.isEmpty(msg.getSocialIcon())) {
            // The social icon is labelled with the room's fans-group name, or the default label
            // when that is empty, and drawn at size 16.
            String anchorGroupName = TextUtils.isEmpty(RoomUtils.getRoomFansGroupName()) ? "粉丝团" : RoomUtils.getRoomFansGroupName();
            builder.appendWebIconWithSize(msg.getSocialIcon(), anchorGroupName, 16);
            builder.append(" ");
        } else if (isFans) {
            builder.appendFansLevel(msg.getAnchorUserGroup().userLevel,
                    msg.getAnchorUserGroup().weekPopularityRank,
                    fansGroupName, msg.getAnchorUserGroup().grayType
                            == 1, false);
        }

        //5.显示用户标签
        if (ApplicationUtils.getApp().isInHostLiveActivity()
                && !TextUtils.isEmpty(msg.getUserTagImage())
                && QUrlUtils.builder().isUrl(msg.getUserTagImage())) {
            // The tag image is drawn at 35 by 14. It appears only when the app reports the host
            // live activity and the string passes the URL check.
            builder.appendWebIconWithSize(msg.getUserTagImage(), 35, 14);
            builder.append(" ");
        }

        //6.用户名
        //7.内容
        builder.appendNickNameClickableText("nickname", nickname, "" + userInfo.getUserId(), R.color.biz_live_chat_msg_enter, 100001);
        builder.appendWithColorResId(msgContent, R.color.biz_live_chat_msg_coupon);

        //8.btn
        Activity topActivity = ApplicationUtils.getTaskTop();
        // Inflating the button needs an Activity's LayoutInflater. With no top activity, or if
        // inflation or conversion to a drawable returns null, the line is returned without a
        // button.
        if (topActivity != null) {
            LayoutInflater inflater = topActivity.getLayoutInflater();
            // Inflated with a null parent, so the root view's layout params are not applied
            // against any container before the view is turned into a drawable.
            View inflate = inflater.inflate(R.layout.biz_live_coupon_teasure_box, null);
            if (inflate != null) {
                Drawable drawable = ViewUtils.view2Drawable(inflate);
                if (drawable != null) {
                    builder.append(" ");
                    // The click tag coupon_send identifies this button. A space separates it from
                    // the coupon text.
                    builder.appendClickableBtn("coupon_send", drawable);
                }
            }
        }
        return builder.build();
    }
}
