/*
 * Turns a room gift chat message into one styled rich-text line for the public chat. The public
 * entry points return null for anything that is not a RoomGiftMessage with a sender. Otherwise a
 * fresh builder is filled in a fixed order: sender badges and a clickable nickname, the "送了"
 * phrase with the gift icon and count, then gift-box results or extra rewards, and last the
 * host-only hints, lottery text, tail light and source tag. The builder is local to each call, so
 * no state is kept between messages. Room and gift data come from the RoomUtils and GiftHelper
 * lookups.
 */
package com.valrotor.biz.im.richtext;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.GiftBoxDetail;
import com.minoto.biz.base.bean.GiftBoxDetailKt;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftRewardBean;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.UserMedalBean;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.web.QUrlUtils;
import com.valrotor.biz.room.RoomUtils;
import com.valrotor.live.R;

import java.util.List;

/**
 * 送礼信息渲染处理
 */
class SendGiftMsgRichTextHandler extends IRichTextHandler {

	/**
	 * 转化送礼渲染信息
	 */
	@Override
	public RichText toRichText(IMRichTextManager richTextManager, BaseMessage msg) {
		// Delegates with onlyName false, so the full badge prefix is rendered before the nickname.
		return toRichText(richTextManager, msg, false);
	}

	/**
	 * 转化送礼渲染信息
	 *
	 * @param onlyName 只显示昵称
	 */
	@Override
	public RichText toRichText(IMRichTextManager richTextManager, BaseMessage msg, boolean onlyName) {
		// Callers must handle null, because any other message type produces no RichText.
		if (!(msg instanceof RoomGiftMessage)) {
			return null;
		}

		RoomGiftMessage giftMessage = (RoomGiftMessage) msg;
		UserInfoBase fromUser = giftMessage.getFromUser();
		if (fromUser != null) {
			return toRichTextWithUserInfo(richTextManager, giftMessage, fromUser, onlyName);
		}
		// A gift message without a sender also yields null instead of a line without a name.
		return null;
	}

	private RichText toRichTextWithUserInfo(IMRichTextManager richTextManager, RoomGiftMessage giftMessage,
											UserInfoBase fromUser, boolean onlyName) {
		String consumerLevel = fromUser.getConsumerLevel();
		String sendTips = "";
		String number = "";
		// fansText stays null when giftNum is 1, so the group-count append further down gets null
		// in that case.
		String fansText = null;
		String tailGift = "";

		//姓名
		String nickname = TextUtils.isEmpty(fromUser.getNickname()) ? "" : fromUser.getNickname();

		//发送文案
		sendTips = "送了" + (giftMessage.isGraffiti() ? "涂鸦礼物" : giftMessage.giftName);
		// Example: giftNum 1 with newHitNum 3 gives "x3" and no group text, and newHitNum 0 gives
		// "x1". giftNum 5 with newHitNum 2 gives " x5" plus " 2组", while a graffiti gift gets an
		// empty group text.
		if (giftMessage.giftNum == 1) {
			//个数
			number = "x" + Math.max(giftMessage.newHitNum, 1);
		} else {
			//礼物数量
			number = " x" + giftMessage.giftNum;
			//组数
			fansText = giftMessage.isGraffiti() ? "" : " " + giftMessage.newHitNum + "组";
		}

		// Each append lands after the previous one, so the order of the calls below is the
		// on-screen order of the line.
		RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
		// In name-only mode every badge is skipped, and the nickname call takes one more argument
		// than the full-mode call.
		if (onlyName) {
			builder.appendNickNameClickableText("nickname", nickname, fromUser.getUserId() + "", R.color.biz_live_public_chat_nickname
					, 100001, 5);
		} else {
			// A medal is shown only when the V2 medal has an image URL. The space separates it
			// from the next badge.
			if (giftMessage.userMedalV2 != null && !TextUtils.isEmpty(giftMessage.userMedalV2.imageUrl)) {
				builder.appendWebIconWithContent(giftMessage.userMedalV2.imageUrl, giftMessage.userMedalV2.content, 61, 16, 8);
				builder.append(" ");
			}
			if (richTextManager.isAnchorMode() && giftMessage.isLuckyUser()) {
				builder.appendLuckyTag("幸运");
			}
			int userMemberLevel = fromUser.userMemberLevel;
			if (userMemberLevel != 0) {
				builder.appendNobleIcon(userMemberLevel);
			}

			if (fromUser.userRole == 3) {
				builder.appendSuper();
				builder.append(" ");
			}

			// The space is added only when appendGradeLevel reports that it drew a grade, which
			// avoids a stray gap.
			if (builder.appendGradeLevel(consumerLevel)) {
				builder.append(" ");
			}
			AnchorUserGroup currentAnchorUserGroup = RoomUtils.getRoomAnchorGroup();
			boolean canShowFansGroupLevel = false;
			boolean existedFansClub = false;

			//需要取出是否是当前用户的主播团，或者是否可以看到模糊化处理之后的自己所在的粉丝团
			String finalFansClubName = "粉丝团";
			// A sender group with a level above 0 counts as a fan club, and its name falls back to
			// "粉丝团" when empty.
			if (giftMessage.anchorUserGroup != null && giftMessage.anchorUserGroup.userLevel > 0) {
				//存在自己的粉丝团
				existedFansClub = true;
				if (!TextUtils.isEmpty(giftMessage.anchorUserGroup.groupName)) {
					finalFansClubName = giftMessage.anchorUserGroup.groupName;
				}
				// The level badge is preferred only when the viewer's room group is active and the
				// sender's group belongs to this room's anchor. Otherwise a social icon wins over
				// the sender's other fan club, which is shown only when no social icon exists.
				if (currentAnchorUserGroup != null && currentAnchorUserGroup.userLevel > 0) {
					// 已经生效的粉丝团
					if (giftMessage.anchorUserGroup.anchorId == RoomUtils.getAnchorId()) {
						//送礼用户的粉丝团属于当前主播
						canShowFansGroupLevel = true;
					}
				}
			}

			//判断是否显示模糊的粉丝团或者是主播团
			if (canShowFansGroupLevel) {
				//是当前主播的
				builder.appendFansLevel(giftMessage.anchorUserGroup.userLevel, giftMessage.anchorUserGroup.weekPopularityRank, finalFansClubName, giftMessage.anchorUserGroup.grayType == 1, false);
			} else if (!TextUtils.isEmpty(giftMessage.socialIcon)) {
				//显示社交图标，描述为当前房间的粉丝团名称
				builder.appendWebIconWithSize(giftMessage.socialIcon, TextUtils.isEmpty(RoomUtils.getRoomFansGroupName()) ? "粉丝团" : RoomUtils.getRoomFansGroupName(), 16);
				// Only the social-icon branch adds its own trailing space.
				builder.append(" ");
			} else if (existedFansClub){
				//无论有无生效，有一个粉丝团，都显示
				builder.appendFansLevel(giftMessage.anchorUserGroup.userLevel, giftMessage.anchorUserGroup.weekPopularityRank, finalFansClubName, giftMessage.anchorUserGroup.grayType == 1, false);
			}

			// 仅在主播端直播页显示用户标签
			if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(giftMessage.userTagImage) && QUrlUtils.builder().isUrl(giftMessage.userTagImage)) {
				// The user tag is drawn at 35x14, and only in the host live screen when the string
				// parses as a URL.
				builder.appendWebIconWithSize(giftMessage.userTagImage, 35, 14);
				builder.append(" ");
			}

			builder.appendNickNameClickableText("nickname", nickname, fromUser.getUserId() + "", R.color.biz_live_public_chat_nickname
					, 100001);
		}

		//文件之间和数字前后需要有空格
		builder.appendWithColorResId(sendTips, R.color.biz_live_chat_msg_gift_info);
		// This space keeps the gift icon apart from the "送了…" text.
		builder.append(" ");
		builder.appendGift(giftMessage.giftSn);
		builder.appendWithColorResId(number, R.color.biz_live_chat_msg_gift_info);
		builder.appendWithColorResId(fansText, R.color.biz_live_chat_msg_gift_info);

		// A gift missing from the local catalogue is not treated as a box, so control falls
		// through to the reward branch.
		Gift giftByGiftSn = GiftHelper.getInstance().getGiftByGiftSn(giftMessage.giftSn);
		//这边处理礼物盒的礼物信息
		if (giftByGiftSn != null && giftByGiftSn.isGiftBox()) {
			// Type 0 shows a single opened gift, with its count floored at 1: giftBoxGiftNum 0
			// renders " x1".
			if (giftMessage.giftBoxType == 0) {
				tailGift = "，开出了" + DataUtils.toString(giftMessage.giftBoxGiftName);
				number = " x" + (giftMessage.giftBoxGiftNum < 1 ? 1 : giftMessage.giftBoxGiftNum);
				builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
				builder.append(" ");
				builder.appendGift(giftMessage.giftBoxGiftSn);
				//左右加空格，中间是一个图标 但是拉成字符的画
				builder.appendWithColorResId(number, R.color.biz_live_chat_msg_gift_info);
			} else if (((giftMessage.isOpenTips == 1 && giftMessage.giftBoxType == 1) ||
					giftMessage.giftBoxType == 2) && !DataUtils.isEmpty(giftMessage.giftBoxDetail)) {
				// Type 2 always qualifies and type 1 only with isOpenTips 1, and both need
				// details. The filtered list only decides whether "，召唤送出" appears.
				List<GiftBoxDetail> sendGiftList = GiftBoxDetailKt.giftBoxDetailFilter(giftMessage.giftBoxDetail, GiftBoxDetail::isSend);
				if (giftMessage.giftBoxType == 2) {
					tailGift = !sendGiftList.isEmpty() ? "，召唤送出" : "";
				} else {
					tailGift = "，幸运触发了 ";
				}

				builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
				// The whole detail list is appended here, not the sent-only subset.
				GiftExtendFunsKt.appendGiftList(builder, giftMessage.giftBoxDetail);
			}
		}else if(!DataUtils.isEmpty(giftMessage.rewardLists)){
			// Entries are separated by "，" according to their position in the list. The flag is
			// cleared after every entry, whatever that entry appended.
			boolean isFirstReward = true;
			//额外奖励：钻石、金币和礼物
			tailGift = "，额外获得了";
			builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
			for (GiftRewardBean giftRewardBean : giftMessage.rewardLists) {
				if (!isFirstReward) {
					//非第一个就需要添加逗号来定义
					tailGift = "，";
					builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
				}
				if (giftRewardBean.type == 1) {
					//这是钻石
					tailGift = "钻石 x" + Math.max(giftRewardBean.num, 1);
					builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
				} else if (giftRewardBean.type == 2) {
					//这是金币
					tailGift = "金币 x" + Math.max(giftRewardBean.num, 1);
					builder.appendWithColorResId(tailGift, R.color.biz_live_chat_msg_gift_info);
				} else if (giftRewardBean.type == 3) {
					//这是礼物
					Gift rewardGift = GiftHelper.getInstance().getGiftByGiftSn(giftRewardBean.giftSn);
					// A reward gift missing from the catalogue appends nothing.
					if (rewardGift != null) {
						String giftName = DataUtils.toString(rewardGift.giftName);
						String number2 = " x" + Math.max(giftRewardBean.num, 1);

						builder.appendWithColorResId(giftName, R.color.biz_live_chat_msg_gift_info);
						builder.append(" ");
						builder.appendGift(rewardGift.giftSn);
						builder.appendWithColorResId(number2, R.color.biz_live_chat_msg_gift_info);
					}
				}
				isFirstReward = false;
			}
		}

		// The thanks hint is shown only inside the host live screen.
		if(ApplicationUtils.getApp().isInHostLiveActivity() && giftMessage.isSocialGift){
			builder.appendWithColorResId("，TA是潜力用户，记得多多感谢～", R.color.biz_live_chat_msg_gift_info);
		}

		//功能卡抽奖结果
		if(giftMessage.functionCardLotteryResult != null && !TextUtils.isEmpty(giftMessage.functionCardLotteryResult.content)){
			builder.appendWithColorResId(" " + giftMessage.functionCardLotteryResult.content, R.color.biz_live_chat_msg_gift_info);
		}

		//文案可能是字符串"null"，此时不展示
		if(!TextUtils.isEmpty(giftMessage.tailIcoin) && !TextUtils.equals("null", giftMessage.tailIcoin)){
			builder.append(" ");
			builder.appendTailLight(giftMessage.tailIcoin);
		}

		//只在主播模式显示
		if(richTextManager.isAnchorMode() && !TextUtils.isEmpty(giftMessage.sourceText) && !TextUtils.equals("null", giftMessage.sourceText)){
			builder.append(" ");
			// The source label is rendered after a space as a button that cannot be clicked.
			builder.appendUnclickableBtn(giftMessage.sourceText);
		}

		// Converts everything appended above into the returned RichText.
		return builder.build();
	}
}
