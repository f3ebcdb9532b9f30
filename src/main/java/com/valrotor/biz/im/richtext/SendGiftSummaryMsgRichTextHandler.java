/*
 * Turns room gift chat messages into rich text lines for the live room chat. toRichText turns away
 * non-gift, graffiti and sender-less messages, then picks one of four builders: the legacy red
 * packet block, a V2 reward packet notice, an in-app red packet announcement, or the ordinary gift
 * line with badges, nickname, gift icon, count and extras. The handler keeps a per-instance set of
 * V2 packet ids, so a packet's event and toast are posted once; later messages carrying a recorded
 * packet render as ordinary gift lines. Each builder creates its own RichTextSpannableBuilder from
 * the manager and returns its build() result.
 */
package com.valrotor.biz.im.richtext;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GiftBoxDetail;
import com.minoto.biz.base.bean.GiftBoxDetailKt;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftRewardBean;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.UserMedalBean;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.event.RewardPacketV2Event;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.im.span.CustomLineHeightSpan;
import com.valrotor.biz.room.RoomUtils;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.util.HashSet;
import java.util.List;

class SendGiftSummaryMsgRichTextHandler extends IRichTextHandler {

    // 记录已显示过的打赏红包，防止重复Event
    private HashSet<Long> packetIds = new HashSet<>();

    /**
     * Delegates with onlyNickname false, so callers of this overload get the full line with badges
     * rather than the bare clickable nickname.
     */
    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        return toRichText(manager, message, false);
    }

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message, boolean onlyNickname) {
        // Null means this handler produces no text for the message; the same holds for the
        // graffiti and missing-sender cases below.
        if (!(message instanceof RoomGiftMessage)) {
            return null;
        }
        RoomGiftMessage data = (RoomGiftMessage) message;
        if (data.isGraffiti()) {
            return null;
        }
        UserInfoBase fromUser = data.getFromUser();
        // Every builder reads the nickname, level and id from the sender, so a message without one
        // cannot be rendered here.
        if (fromUser == null) {
            return null;
        }

        // The legacy path needs all three conditions. For example, a packet with isEnabled 1 but
        // version 2 goes to the else branch, where only rewardPacketV2 is inspected.
        if (data.rewardPacket != null
                && data.rewardPacket.isEnabled == 1
                && data.rewardPacket.version != 2) {
            return toRichNewTextWithRedPacketInfo(manager, data, fromUser, onlyNickname);
        } else {
            if (data.rewardPacketV2 != null) {
                // A recorded packet id skips the event, the toast and the SDK display counter, and
                // falls back to the plain gift line.
                if (packetIds.contains(data.rewardPacketV2.packetId)) {
                    return toRichTextWithUserInfo(manager, data, fromUser, onlyNickname);
                } else {
                    // Expiry compares wall-clock milliseconds with endTime. An expired packet is
                    // never added to packetIds, so later messages carrying it take this branch
                    // again.
                    boolean isNotExpire = System.currentTimeMillis() < data.rewardPacketV2.endTime;
                    if (isNotExpire) {
                        // The id is recorded before the event is posted, so a second message with
                        // the same packet takes the branch above and posts nothing.
                        packetIds.add(data.rewardPacketV2.packetId);
                        EventBusUtils.post(new RewardPacketV2Event(data.rewardPacketV2, data.roomId));

                        // The sender id is turned into a string to compare with the logged-in
                        // account id, so the toast appears only on the device of the user who
                        // triggered the packet.
                        if (TextUtils.equals(data.rewardPacketV2.sendUserId + "", QuAccountManager.getInstance().getUserId())) {
                            ToastUtils.showCenterToast("您触发了平台的打赏红包，可在右上角查看～");
                        }
                    } else {
                        QuLogUtils.d("data.rewardPacketV2 time expire");
                    }
                    // The notice below is chosen whether or not the packet expired; expiry only
                    // controls the event and the toast.
                    if (LiveConfig.get().isInSdk()) {
                        // 累计插入前3次
                        int times = SPDataHelper.getRewardPacketV2DisplayedTimes();
                        // The counter is kept in SPDataHelper and increased before rendering.
                        // Counts 0, 1 and 2 each give a notice and move the count to 1, 2 and 3;
                        // from the fourth packet on, the plain gift line is used.
                        if (times < 3) {
                            SPDataHelper.addRewardPacketV2DisplayedTimes();
                            return toRichNewTextWithRedPacketInfoV2(manager, data, fromUser, onlyNickname);
                        } else {
                            return toRichTextWithUserInfo(manager, data, fromUser, onlyNickname);
                        }
                    } else {
                        // Outside the SDK, every unrecorded V2 packet gets the in-app
                        // announcement, and the display counter is neither read nor changed.
                        return toRewardPacketInfoInApp(manager, data, fromUser);
                    }
                }
            }
            // Reached when neither kind of packet applies, which covers most gift messages.
            return toRichTextWithUserInfo(manager, data, fromUser, onlyNickname);
        }
    }

    /**
     * Builds a header (the server content, or a nickname or gift summary line), then a red packet
     * row with icon and title. Only that row, from start to end, gets the taller line height and
     * 14dp text size.
     */
    private RichText toRichNewTextWithRedPacketInfo(IMRichTextManager manager, RoomGiftMessage data, UserInfoBase fromUser, boolean onlyNickname) {
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        final RewardPacket rewardPacket = data.rewardPacket;
        // Both offsets stay 0 if the packet is null, which makes the spans set at the end empty;
        // toRichText only calls this method with a non-null packet.
        int start = 0, end = 0;
        if (rewardPacket != null) {
            // appendGradeLevel reports whether a badge was added, so the separating space is
            // appended only after a real badge.
            if (builder.appendGradeLevel(fromUser.getConsumerLevel())) {
                builder.append(" ");
            }
            // Non-empty server content replaces the whole header, including the tag icon and the
            // fold logic.
            if (!TextUtils.isEmpty(rewardPacket.content)) {
                builder.appendWithColorResId(rewardPacket.content + "\n", R.color.white);
            } else {
                // The 35x14 tag icon is added only inside the host live activity and only when
                // userTagImage passes the URL check.
                if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(data.userTagImage) && QUrlUtils.builder().isUrl(data.userTagImage)) {
                    builder.appendWebIconWithSize(data.userTagImage, 35, 14);
                    builder.append(" ");
                }
                boolean isFold = false;
                IAppStartManager startManager = ApplicationUtils.getStartManager();
                if (null != startManager) {
                    // Folding is turned on by either the global all-anchor switch or the room
                    // switch. Without a start manager, the message is never folded.
                    if (startManager.isAllAnchorFoldMessageSwitch() || IMMsgUtils.getInstance().isRoomFoldMessageSwitch()) {
                        isFold = true;
                    }
                }

                String fromName = !TextUtils.isEmpty(fromUser.getNickname()) ? fromUser.getNickname() : "";
                // Unfolded, the header just names the sender's packet. Folded, it repeats the full
                // gift summary, because the folded chat shows no separate gift line.
                if (!isFold) {
                    builder.appendWithColorResId(fromName + "的打赏红包\n", R.color.white);
                } else {
                    String giftInfo = "送了" + data.giftName;
                    String giftInfoNumSend;
                    String giftSetNum;
                    // 单个赠送
                    if (data.giftNum == 1) {
                        // With a single gift, the hit count is shown, at least 1, and there is no
                        // group suffix; giftNum 1 with newHitNum 5 gives "x5". Otherwise giftNum
                        // 10 with newHitNum 3 gives "x10 3组".
                        giftInfoNumSend = "x" + (data.newHitNum >= 1 ? data.newHitNum : 1);
                        giftSetNum = null;
                    } else {
                        giftInfoNumSend = "x" + data.giftNum;
                        giftSetNum = " " + data.newHitNum + "组";
                    }
                    StringBuilder builderGift = new StringBuilder().append(fromName);

                    builderGift.append(giftInfo);
                    builderGift.append(giftInfoNumSend);
                    if (!TextUtils.isEmpty(giftSetNum)) {
                        builderGift.append(giftSetNum);
                    }

                    builder.appendWithColorResId(builderGift.toString(), R.color.white);
                    // 礼物相关
                    Gift giftFromGiftSn = GiftHelper.getInstance().getGiftByGiftSn(data.giftSn);
                    if (giftFromGiftSn != null) {
                        // 盲盒道具
                        if (giftFromGiftSn.isGiftBox()) {
                            // Only box type 1 lists the triggered gifts here, each as name, icon
                            // and count clamped to at least 1. Other box types and ordinary gifts
                            // add nothing after the summary.
                            if (giftFromGiftSn.giftBoxType == 1) {
                                if (!DataUtils.isEmpty(data.giftBoxDetail)) {
                                    builder.appendWithColorResId("，幸运触发了", R.color.white);
                                    for (GiftBoxDetail gift : data.giftBoxDetail) {
                                        String giftNameStr = DataUtils.toString(gift.getName());
                                        String num = " x" + Math.max(gift.getCount(), 1);
                                        builder.appendWithColorResId(giftNameStr, R.color.white);
                                        builder.append(" ");
                                        builder.appendGift(gift.getGiftSn());
                                        builder.appendWithColorResId(num, R.color.white);
                                        builder.append(" ");
                                    }
                                }
                            }
                        }
                    }
                    builder.append("\n");
                }
            }
            // Measures the text built so far, so the spans start at the red packet row and do not
            // reach the header.
            start = builder.build().length();
            // Which red packet icon is drawn depends on rewardPacket.isRead.
            builder.appendRedRewardPacket(rewardPacket.isRead);
            builder.append("   ");
            if (!TextUtils.isEmpty(rewardPacket.title)) {
                // The subtitle is appended directly after the title, with no separator, when
                // present. A missing title falls back to the fixed default line.
                builder.appendWithColorResId(rewardPacket.title + (!TextUtils.isEmpty(rewardPacket.subTitle) ? rewardPacket.subTitle : ""), R.color.white);
            } else {
                builder.appendWithColorResId("打赏给大家一个红包", R.color.white);
            }
            end = builder.build().length();
        }
        RichText richText = builder.build();
        CustomLineHeightSpan span = new CustomLineHeightSpan(ScreenUtil.dip2px(50.0F), 2);
        // Both spans use exclusive bounds, so text appended at either edge later would not inherit
        // the row's height or size.
        richText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(ScreenUtil.dip2px(14.0F));
        richText.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return richText;
    }

    /**
     * Builds the SDK notice for a V2 packet: grade badge, fans level, tag icon, then the server
     * content or a gift sentence. Every notice ends with the fixed line pointing to the top-right
     * corner of the room.
     */
    private RichText toRichNewTextWithRedPacketInfoV2(IMRichTextManager manager, RoomGiftMessage data, UserInfoBase fromUser, boolean onlyNickname) {
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        final RewardPacket rewardPacket = data.rewardPacketV2;
        if (rewardPacket != null) {
            if (builder.appendGradeLevel(fromUser.getConsumerLevel())) {
                builder.append(" ");
            }

            // The fans badge needs a positive level, and its group name falls back to the default
            // fans group label when empty.
            if (data.anchorUserGroup != null && data.anchorUserGroup.userLevel > 0) {
                builder.appendFansLevel(data.anchorUserGroup.userLevel,
                        data.anchorUserGroup.weekPopularityRank,
                        TextUtils.isEmpty(data.anchorUserGroup.groupName) ? "粉丝团" : data.anchorUserGroup.groupName,
                        data.anchorUserGroup.grayType == 1, false);
            }

            if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(data.userTagImage) && QUrlUtils.builder().isUrl(data.userTagImage)) {
                builder.appendWebIconWithSize(data.userTagImage, 35, 14);
                builder.append(" ");
            }

            if (!TextUtils.isEmpty(rewardPacket.content)) {
                builder.appendWithColorResId(rewardPacket.content + "\n", R.color.white);
            } else {
                boolean isFold = false;
                IAppStartManager startManager = ApplicationUtils.getStartManager();
                if (null != startManager) {
                    if (startManager.isAllAnchorFoldMessageSwitch() || IMMsgUtils.getInstance().isRoomFoldMessageSwitch()) {
                        isFold = true;
                    }
                }

                String fromName = !TextUtils.isEmpty(fromUser.getNickname()) ? fromUser.getNickname() : "";
                // Unfolded shows only sender and gift name with no count. Folded builds the
                // "此次共送了" sentence with the same count rules as the ordinary line.
                if (!isFold) {
                    builder.appendWithColorResId(fromName + "送了" + data.giftName, R.color.white);
                } else {
                    String giftInfo = "此次共送了" + data.giftName;
                    String num, comp;
                    // 单个赠送
                    if (data.giftNum == 1) {
                        num = "x" + (data.newHitNum >= 1 ? data.newHitNum : 1);
                        comp = null;
                    } else {
                        num = "x" + data.giftNum;
                        comp = " " + data.newHitNum + "组";
                    }
                    StringBuilder builderGift = new StringBuilder().append(fromName);

                    builderGift.append(giftInfo);
                    builderGift.append(num);
                    if (!TextUtils.isEmpty(comp)) {
                        builderGift.append(comp);
                    }

                    builder.appendWithColorResId(builderGift.toString(), R.color.white);
                }
            }
            // This is appended in both branches. When the server content was used, it already ends
            // with a newline, so the suffix starts on a new line.
            builder.append("，并触发了一个打赏红包，请在直播间右上角抢红包");
        }

        return builder.build();
    }

    /**
     * Builds the ordinary gift line. With onlyNickname, only a clickable nickname precedes the
     * gift text. Otherwise badges go in a fixed order: medal, lucky tag, noble icon, super icon,
     * grade, fans or social badge, user tag, then nickname. After the gift text come at most one
     * kind of extras and the source text.
     */
    private RichText toRichTextWithUserInfo(IMRichTextManager manager, RoomGiftMessage data, UserInfoBase fromUser, boolean onlyNickname) {
        String gradeLevel = fromUser.getConsumerLevel();
        String fromName = !TextUtils.isEmpty(fromUser.getNickname()) ? fromUser.getNickname() : "";
        String giftInfo = "送了" + data.giftName;
        // Angel-type gifts use a different verb here and a longer sentence below.
        if (data.isAngelType()) {
            giftInfo = "召唤出" + data.giftName;
        }
        String giftInfoNumSend;
        String giftSetNum;
        // 单个赠送
        if (data.giftNum == 1) {
            // giftNum 1 with newHitNum 0 still shows "x1". The group suffix is set only for
            // multi-gift sends; for single gifts it stays null.
            giftInfoNumSend = "x" + (data.newHitNum >= 1 ? data.newHitNum : 1);
            giftSetNum = null;
        } else {
            giftInfoNumSend = "x" + data.giftNum;
            giftSetNum = " " + data.newHitNum + "组";
        }
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        if (onlyNickname) {
            // The compact form passes an extra trailing argument of 5, which the full form below
            // does not pass.
            builder.appendNickNameClickableText("nickname", fromName, "" + fromUser.getUserId(), R.color.biz_live_public_chat_nickname, 100001, 5);
        } else {
            UserMedalBean userMedalV2 = data.userMedalV2;
            if (null != userMedalV2 && !TextUtils.isEmpty(userMedalV2.imageUrl)) {
                builder.appendWebIconWithContent(userMedalV2.imageUrl, userMedalV2.content, 61, 16, 8);
                builder.append(" ");
            }

            // The lucky tag is shown only in anchor mode and only for users flagged lucky.
            if (manager.isAnchorMode() && data.isLuckyUser()) {
                builder.appendLuckyTag("幸运");
            }
            int level = fromUser.userMemberLevel;
            if (level != 0) {
                builder.appendNobleIcon(level);
            }

            // A user role of 3 adds the super icon with a trailing space.
            if (fromUser.userRole == 3) {
                builder.appendSuper();
                builder.append(" ");
            }

            if (builder.appendGradeLevel(gradeLevel)) {
                builder.append(" ");
            }

            AnchorUserGroup roomAnchorGroup = RoomUtils.getRoomAnchorGroup();
            boolean isCurrentAnchorGroup = false;
            boolean isAnchorGroup = false;
            String groupName = "粉丝团";
            if (data.anchorUserGroup != null && data.anchorUserGroup.userLevel > 0) {
                isAnchorGroup = true;
                groupName = TextUtils.isEmpty(data.anchorUserGroup.groupName) ? "粉丝团" : data.anchorUserGroup.groupName;
                if (roomAnchorGroup != null && roomAnchorGroup.userLevel > 0) {
                    // The current-room badge needs all of these: the sender has a positive group
                    // level, the room's own group has a positive level, and the sender's group
                    // anchor id matches the room's anchor id.
                    if (data.anchorUserGroup.anchorId == RoomUtils.getAnchorId()) {
                        isCurrentAnchorGroup = true;
                    }
                }
            }

            // Badge precedence: current-room group first, then the social icon labelled with the
            // room's fans group name, then the sender's badge from another anchor's group. For
            // example, a member of another anchor's group whose message carries socialIcon gets
            // the social icon.
            if (isCurrentAnchorGroup) {
                builder.appendFansLevel(data.anchorUserGroup.userLevel, data.anchorUserGroup.weekPopularityRank, groupName, data.anchorUserGroup.grayType == 1, false);
            } else if (!TextUtils.isEmpty(data.socialIcon)) {
                String name = "粉丝团";
                if (!TextUtils.isEmpty(RoomUtils.getRoomFansGroupName())) {
                    name = RoomUtils.getRoomFansGroupName();
                }
                builder.appendWebIconWithSize(data.socialIcon, name, 16);
                builder.append(" ");
            } else if (isAnchorGroup) {
                builder.appendFansLevel(data.anchorUserGroup.userLevel, data.anchorUserGroup.weekPopularityRank, groupName, data.anchorUserGroup.grayType == 1, false);
            }

            if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(data.userTagImage) && QUrlUtils.builder().isUrl(data.userTagImage)) {
                builder.appendWebIconWithSize(data.userTagImage, 35, 14);
                builder.append(" ");
            }

            builder.appendNickNameClickableText("nickname", fromName, "" + fromUser.getUserId(), R.color.biz_live_public_chat_nickname, 100001);
        }

        builder.appendWithColorResId(giftInfo, R.color.biz_live_chat_msg_gift_info);
        builder.append(" ");
        builder.appendGift(data.giftSn);
        // Non-angel gifts end with the count. Angel gifts read as summoned gift, icon, "，并送了",
        // gift name, a second icon, count and "给主播".
        if (!data.isAngelType()) {
            builder.appendWithColorResId(giftInfoNumSend, R.color.biz_live_chat_msg_gift_info);
        } else {
            builder.appendWithColorResId("，并送了", R.color.biz_live_chat_msg_gift_info);
            builder.appendWithColorResId(data.giftName, R.color.biz_live_chat_msg_gift_info);
            builder.appendGift(data.giftSn, false);
            builder.appendWithColorResId(giftInfoNumSend, R.color.biz_live_chat_msg_gift_info);
            builder.appendWithColorResId("给主播", R.color.biz_live_chat_msg_gift_info);
        }
        // Multi-gift sends add the group suffix here, after the count.
        builder.appendWithColorResId(giftSetNum, R.color.biz_live_chat_msg_gift_info);

        // 礼物相关
        Gift giftFromGiftSn = GiftHelper.getInstance().getGiftByGiftSn(data.giftSn);
        // 盲盒道具
        if (giftFromGiftSn != null && giftFromGiftSn.isGiftBox()
                && (giftFromGiftSn.giftBoxType == 1 || giftFromGiftSn.giftBoxType == 2)
                && !DataUtils.isEmpty(data.giftBoxDetail)) {
            // The filtered list only decides whether the type 2 prefix is shown. For example, a
            // summon box with no sent items gets an empty prefix, yet the full detail list is
            // still appended below.
            List<GiftBoxDetail> filterList = GiftBoxDetailKt.giftBoxDetailFilter(data.giftBoxDetail, GiftBoxDetail::isSend);
            String resStr;
            if (data.giftBoxType == 2) {
                //召唤盲盒
                resStr = !filterList.isEmpty() ? "，召唤送出" : "";
            } else {
                resStr = "，幸运触发了";
            }
            builder.appendWithColorResId(resStr, R.color.biz_live_chat_msg_gift_info);
            GiftExtendFunsKt.appendGiftList(builder, data.giftBoxDetail);
        } else if (data.functionCardLotteryResult != null && !TextUtils.isEmpty(data.functionCardLotteryResult.content)) {
            builder.appendWithColorResId(" " + data.functionCardLotteryResult.content, R.color.biz_live_chat_msg_gift_info);
        } else if (!DataUtils.isEmpty(data.rewardLists)) {
            builder.appendWithColorResId("，额外获得了", R.color.biz_live_chat_msg_gift_info);
            boolean isFirst = true;
            // A comma goes before every item except the first. Counts are clamped to at least 1,
            // and types other than 1 to 3 add nothing but still count as written for the
            // separator.
            for (GiftRewardBean gift : data.rewardLists) {
                if (!isFirst) {
                    builder.appendWithColorResId("，", R.color.biz_live_chat_msg_gift_info);
                }
                if (gift.type == 1) {
                    // 1 商品: 是钻石
                    int giftNum = Math.max(gift.num, 1);
                    builder.appendWithColorResId("钻石 x" + giftNum, R.color.biz_live_chat_msg_gift_info);
                } else if (gift.type == 2) {
                    // 2 商品: 是金币
                    int giftNum = Math.max(gift.num, 1);
                    builder.appendWithColorResId("金币 x" + giftNum, R.color.biz_live_chat_msg_gift_info);
                } else if (gift.type == 3) {
                    // 3 商品：是礼物，需要查询到对应的礼物后显示
                    Gift giftFromSn = GiftHelper.getInstance().getGiftByGiftSn(gift.giftSn);
                    // A type 3 reward whose giftSn is not in the local gift catalog is skipped,
                    // yet its separator has already been added.
                    if (giftFromSn != null) {
                        String giftNameStr = DataUtils.toString(giftFromSn.giftName);
                        String num = " x" + Math.max(gift.num, 1);
                        builder.appendWithColorResId(giftNameStr, R.color.biz_live_chat_msg_gift_info);
                        builder.append(" ");
                        builder.appendGift(giftFromSn.giftSn);
                        builder.appendWithColorResId(num, R.color.biz_live_chat_msg_gift_info);
                    }
                }
                isFirst = false;
            }
        }

        // 礼物来源文案
        if (manager.isAnchorMode() && !TextUtils.isEmpty(data.sourceText) && !TextUtils.equals("null", data.sourceText)) {
            // The source button is shown only in anchor mode, and a literal "null" string is
            // treated like an empty one.
            builder.append(" ");
            builder.appendUnclickableBtn(data.sourceText);
        }

        return builder.build();
    }

    /**
     * Builds the in-app red packet announcement. It uses the same badge chain and fans badge
     * precedence as the full ordinary gift line, then a clickable nickname and a fixed invitation
     * to grab the packet, with no gift name, count or extras.
     */
    private RichText toRewardPacketInfoInApp(IMRichTextManager manager, RoomGiftMessage data, UserInfoBase fromUser) {
        String gradeLevel = fromUser.getConsumerLevel();
        String fromName = !TextUtils.isEmpty(fromUser.getNickname()) ? fromUser.getNickname() : "";

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        UserMedalBean userMedalV2 = data.userMedalV2;
        if (null != userMedalV2 && !TextUtils.isEmpty(userMedalV2.imageUrl)) {
            builder.appendWebIconWithContent(userMedalV2.imageUrl, userMedalV2.content, 61, 16, 8);
            builder.append(" ");
        }

        if (manager.isAnchorMode() && data.isLuckyUser()) {
            builder.appendLuckyTag("幸运");
        }
        int level = fromUser.userMemberLevel;
        if (level != 0) {
            builder.appendNobleIcon(level);
        }

        if (fromUser.userRole == 3) {
            builder.appendSuper();
            builder.append(" ");
        }

        if (builder.appendGradeLevel(gradeLevel)) {
            builder.append(" ");
        }

        AnchorUserGroup roomAnchorGroup = RoomUtils.getRoomAnchorGroup();
        boolean isCurrentAnchorGroup = false;
        boolean isAnchorGroup = false;
        String groupName = "粉丝团";
        if (data.anchorUserGroup != null && data.anchorUserGroup.userLevel > 0) {
            isAnchorGroup = true;
            groupName = TextUtils.isEmpty(data.anchorUserGroup.groupName) ? "粉丝团" : data.anchorUserGroup.groupName;
            if (roomAnchorGroup != null && roomAnchorGroup.userLevel > 0) {
                if (data.anchorUserGroup.anchorId == RoomUtils.getAnchorId()) {
                    isCurrentAnchorGroup = true;
                }
            }
        }

        // Same precedence as the ordinary line: current-room group, then social icon, then the
        // sender's badge from another anchor's group.
        if (isCurrentAnchorGroup) {
            builder.appendFansLevel(data.anchorUserGroup.userLevel, data.anchorUserGroup.weekPopularityRank, groupName, data.anchorUserGroup.grayType == 1, false);
        } else if (!TextUtils.isEmpty(data.socialIcon)) {
            String name = "粉丝团";
            if (!TextUtils.isEmpty(RoomUtils.getRoomFansGroupName())) {
                name = RoomUtils.getRoomFansGroupName();
            }
            builder.appendWebIconWithSize(data.socialIcon, name, 16);
            builder.append(" ");
        } else if (isAnchorGroup) {
            builder.appendFansLevel(data.anchorUserGroup.userLevel, data.anchorUserGroup.weekPopularityRank, groupName, data.anchorUserGroup.grayType == 1, false);
        }

        if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(data.userTagImage) && QUrlUtils.builder().isUrl(data.userTagImage)) {
            builder.appendWebIconWithSize(data.userTagImage, 35, 14);
            builder.append(" ");
        }

        builder.appendNickNameClickableText("nickname", fromName, "" + fromUser.getUserId(), R.color.biz_live_public_chat_nickname, 100001);

        // This fixed text replaces the gift sentence entirely, so the in-app line never states
        // what gift triggered the packet.
        builder.append(" 我发了个红包，大家快来抢吧~");

        return builder.build();
    }
}
