/*
 * Dispatches incoming IM messages in a room to an IImHandler chosen by the action string in the
 * message's frame body. The constructor fills a HashMap once: several plain actions share one
 * DefaultImHandler, and many specialised handlers are constructed with that same instance. handle
 * takes an Android Message, unwraps a UqImMessage from its obj, reads the action and looks it up.
 * A message that is not a UqImMessage, has no frame body or has an empty action is dropped without
 * a log, while an action with no entry is logged as an error. Handlers that need the room Handler
 * get the RoomHandler given to the constructor.
 */
package com.valrotor.biz.room;

import android.os.Message;
import android.text.TextUtils;

import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.event.IEventHandler;
import com.valrotor.biz.room.im.AccomplishImHandler;
import com.valrotor.biz.room.im.AnchorCallHeatHandler;
import com.valrotor.biz.room.im.AngelCallStartImHandler;
import com.valrotor.biz.room.im.BannerChangeImHandler;
import com.valrotor.biz.room.im.BannerImHandler;
import com.valrotor.biz.room.im.BattleChoosePenaltyImHandler;
import com.valrotor.biz.room.im.BroadcastImHandler;
import com.valrotor.biz.room.im.ChatTaskImHandler;
import com.valrotor.biz.room.im.CloseRoomImHandler;
import com.valrotor.biz.room.im.CouponSendHandler;
import com.valrotor.biz.room.im.CreateNobleNotifyImHandler;
import com.valrotor.biz.room.im.CreateRoomAdminImHandler;
import com.valrotor.biz.room.im.DanMuImHandler;
import com.valrotor.biz.room.im.DefaultImHandler;
import com.valrotor.biz.room.im.EnterRoomImHandler;
import com.valrotor.biz.room.im.FansJoinRoomImHandler;
import com.valrotor.biz.room.im.FansWhisperImHandler;
import com.valrotor.biz.room.im.FollowAnchorOpenLiveImHandler;
import com.valrotor.biz.room.im.GiftBossTaskImHandler;
import com.valrotor.biz.room.im.IImHandler;
import com.valrotor.biz.room.im.JoinFansImHandler;
import com.valrotor.biz.room.im.KickOutImHandler;
import com.valrotor.biz.room.im.LinkMicAllImHandler;
import com.valrotor.biz.room.im.LotterySuperRocketImHandler;
import com.valrotor.biz.room.im.LoudspeakerImHandler;
import com.valrotor.biz.room.im.MemberGuessTipsImHandler;
import com.valrotor.biz.room.im.MemberNotifyImHandler;
import com.valrotor.biz.room.im.OnlyAddStateListImHandler;
import com.valrotor.biz.room.im.OpenRoomImHandler;
import com.valrotor.biz.room.im.PacketGivenImHandler;
import com.valrotor.biz.room.im.PipHandler;
import com.valrotor.biz.room.im.PushRoomListImHandler;
import com.valrotor.biz.room.im.RankingImHandler;
import com.valrotor.biz.room.im.RemoveRoomAdminImHandler;
import com.valrotor.biz.room.im.RewardPacketReceivedImHandler;
import com.valrotor.biz.room.im.RoomActivityImHandler;
import com.valrotor.biz.room.im.RoomExitImHandler;
import com.valrotor.biz.room.im.RoomRejoinImHandler;
import com.valrotor.biz.room.im.SendGiftBoardImHandler;
import com.valrotor.biz.room.im.SendGiftImHandler;
import com.valrotor.biz.room.im.StickerImHandler;
import com.valrotor.biz.room.im.StreamInfoImHandler;
import com.valrotor.biz.room.im.SuperAccountImHandler;
import com.valrotor.biz.room.im.SuperAlarmImHandler;
import com.valrotor.biz.room.im.SuperEnterRoomImHandler;
import com.valrotor.biz.room.im.SuperRocketImHandler;
import com.valrotor.biz.room.im.SuperUnAlarmImHandler;
import com.valrotor.biz.room.im.TaskRedPacketImHandler;
import com.valrotor.biz.room.im.UpdateFullImHandler;
import com.valrotor.biz.room.im.UseCardImHandler;
import com.valrotor.biz.room.im.UserLevelUpdateImHandler;
import com.valrotor.biz.room.im.UserLightListImHandler;
import com.valrotor.biz.room.im.UserTaskImHandler;
import com.valrotor.biz.room.im.VoteHandler;
import com.valrotor.biz.room.im.WashGoldImHandler;
import com.valrotor.biz.room.im.WelcomeImHandler;

import java.util.HashMap;
import java.util.Map;

public class ImMsgHandler implements IEventHandler {
	/**
	 * Keys are matched exactly and case-sensitively; MessageActions constants and literal action
	 * names live in the same map, and a repeated key keeps only the last handler put.
	 */
	private Map<String, IImHandler> handlerMap = new HashMap<>();
	
	/**
	 * Every handler is created eagerly here; some handler types get a new instance per key while
	 * the default and link-mic handlers are shared across keys.
	 */
	ImMsgHandler(RoomHandler mHandler) {
		// This single instance serves the plain actions below and is passed into many of the other
		// handlers, so any state it holds is common to all of them.
		DefaultImHandler defaultImHandler = new DefaultImHandler();
		handlerMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, defaultImHandler);
		handlerMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, defaultImHandler);
		handlerMap.put(MessageActions.ACTION_SHUTUP_MESSAGE, defaultImHandler);
		handlerMap.put(MessageActions.ACTION_LIGHT, defaultImHandler);
		handlerMap.put(MessageActions.ACTION_ANCHOR_LEVEL_UPDATE, defaultImHandler);
		handlerMap.put(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE, defaultImHandler);
		// Literal keys like this one must equal the frame body's action text exactly, or the
		// message falls through to the no-handler log.
		handlerMap.put("SendMsgQuickChat", new WelcomeImHandler());
		// 消费等级
		handlerMap.put(MessageActions.ACTION_CONSUMER_LEVEL_UPDATE, new UserLevelUpdateImHandler(defaultImHandler));
		// 捐赠礼物
		handlerMap.put(MessageActions.ACTION_SENDGIFT_MESSAGE, new SendGiftImHandler(defaultImHandler));
		// 弹幕
		handlerMap.put(MessageActions.ACTION_DANMU_MESSAGE, new DanMuImHandler(mHandler, defaultImHandler));
		// 管理员添加
		handlerMap.put(MessageActions.ACTION_ADMINADD_MESSAGE, new CreateRoomAdminImHandler(defaultImHandler));
		// 管理员移除
		handlerMap.put(MessageActions.ACTION_RMMINADD_MESSAGE, new RemoveRoomAdminImHandler(defaultImHandler));
		// 进入房间
		handlerMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, new EnterRoomImHandler(defaultImHandler));
		// 踢出观众
		handlerMap.put(MessageActions.ACTION_KICKOUT_MESSAGE, new KickOutImHandler(defaultImHandler));
		// 超榜房间特权-设置提醒
		handlerMap.put(MessageActions.ACTION_SUPER_ALARM_ROOM, new SuperAlarmImHandler(defaultImHandler));
		// 超榜房间特权-取消提醒
		handlerMap.put(MessageActions.ACTION_SUPER_UNALARM_ROOM, new SuperUnAlarmImHandler(defaultImHandler));
		// 超榜房间特权-进入房间
		handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM, new SuperEnterRoomImHandler(defaultImHandler));
		// 超榜房间特权-设置主播登录账号置顶
		handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM, new SuperAccountImHandler(defaultImHandler));
		// 加入粉丝团
		handlerMap.put(MessageActions.ACTION_JOIN_FANS, new JoinFansImHandler(defaultImHandler));
		// 礼物板更新
		handlerMap.put(MessageActions.ACTION_SENDGIFTBOARD_MESSAGE, new SendGiftBoardImHandler());
		// 扬声器
		handlerMap.put(MessageActions.ACTION_LB_MESSAGE, new LoudspeakerImHandler(mHandler));
		// 关闭直播间
		handlerMap.put(MessageActions.ACTION_CLOSEROOM_MESSAGE, new CloseRoomImHandler());
		// 更新房间列表
		handlerMap.put(MessageActions.ACTION_PUSH_ROOM_LIST, new PushRoomListImHandler());
		// 灯牌等级
		handlerMap.put(MessageActions.ACTION_USER_LIGHT_LIST, new UserLightListImHandler());
		// 播放流信息
		handlerMap.put(MessageActions.ACTION_STREAM_INFO_ROOM, new StreamInfoImHandler());
		// 贡献榜状态更新
		handlerMap.put(MessageActions.ACTION_RANKING_LIST, new RankingImHandler());
		// 房间 banner 列表
		handlerMap.put(MessageActions.ACTION_BANNER_LIST, new BannerImHandler());
		//高等级用户进房
		handlerMap.put(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM, new FansJoinRoomImHandler());
		//进场礼物
		handlerMap.put("RoomActivity", new RoomActivityImHandler());
		// 房间悄悄话
		handlerMap.put(MessageActions.ACTION_WHISPER_ROOM, new FansWhisperImHandler());
		// 连麦
		LinkMicAllImHandler mLinkMicAll = new LinkMicAllImHandler(defaultImHandler);
		// The same LinkMicAllImHandler object is registered under all five link-mic actions, so
		// any state it keeps spans all of them.
		handlerMap.put("linkMicAccept", mLinkMicAll);
		handlerMap.put("linkMicSuccess", mLinkMicAll);
		handlerMap.put("linkMicExit", mLinkMicAll);
		handlerMap.put("linkMicEnable", mLinkMicAll);
		handlerMap.put("linkMicFail", mLinkMicAll);

		// 被迫下麦
		handlerMap.put(MessageActions.ACTION_ROOM_EXIT, new RoomExitImHandler());
		//红包雨
		handlerMap.put(MessageActions.ACTION_PACKET_TASK, new TaskRedPacketImHandler(defaultImHandler));
		//吸水品牌道具
		handlerMap.put(MessageActions.ACTION_WASHGOLD, new WashGoldImHandler());
		//开放式之前礼物
		handlerMap.put("PreviousGift", new OnlyAddStateListImHandler());
		handlerMap.put("CliOpenRoom", new OpenRoomImHandler());
		handlerMap.put(MessageActions.ACTION_CONSUMER_LEVEL_UPDATE_BOARD, new UpdateFullImHandler());
		//货币系统广播消息
		handlerMap.put("Broadcast", new BroadcastImHandler(defaultImHandler));
		//会员开播广播
		handlerMap.put("MemberNotifyOpen", new BroadcastImHandler(defaultImHandler));
		//会员开播动画
		handlerMap.put("MemberNotify", new MemberNotifyImHandler());
		//创建贵族提示消息
		handlerMap.put("CreateNobility", new CreateNobleNotifyImHandler());
		//会员进场拼字猜
		handlerMap.put("MemberLotteryTicket", new MemberGuessTipsImHandler());
		//会员超过送礼特权超级火箭
		handlerMap.put("LotteryRedGift", new LotterySuperRocketImHandler());
		// 拼字猜：抽奖
		handlerMap.put("LotteryRedGiftSend", new SuperRocketImHandler());
		// 拼字猜：中奖
		handlerMap.put("LotteryRedGiftGet", new SuperRocketImHandler());
		// 拼字猜：结束
		handlerMap.put("LotteryRedGiftOver", new SuperRocketImHandler());
		//PK进入惩罚环节
		handlerMap.put("battleSubjectChoice", new BattleChoosePenaltyImHandler());
		//用户完成某项任务
		handlerMap.put("TaskAwardMsg", new AccomplishImHandler());
		// 豪华房 banner 更新
		handlerMap.put("BannerChanged", new BannerChangeImHandler());
		//关注的主播开播了
		handlerMap.put("OpenLiveFollow", new FollowAnchorOpenLiveImHandler(defaultImHandler));
		//收到红包
		handlerMap.put("RewardPacketReceived", new RewardPacketReceivedImHandler());
		//恢复房间渲染
		handlerMap.put("reJoinRoom", new RoomRejoinImHandler());
		handlerMap.put("FunctionCard", new UseCardImHandler());
		//投票语言
		handlerMap.put("CastVoteInfo", new VoteHandler());
		//首次付费pip
		handlerMap.put("FirstPaymentPaiPai", new PipHandler());
		//任务弹幕
		handlerMap.put("ChatTask", new ChatTaskImHandler());
		//用户任务进度
		handlerMap.put("UserTaskProgress", new UserTaskImHandler());
		// Another handler built around the shared default instance; the two keys here are literal
		// action names looked up as written.
		handlerMap.put("PacketGiven", new PacketGivenImHandler(defaultImHandler));
		handlerMap.put("TextStricker", new StickerImHandler());
		//天使召唤开赛
		handlerMap.put("AngelCallStart", new AngelCallStartImHandler());
		//Boss榜开启
		handlerMap.put("GiftBossDragonTask", new GiftBossTaskImHandler());
		//优惠券发放消息
		handlerMap.put("TurntableCouponSend", new CouponSendHandler(defaultImHandler));
		//天使召唤心动值消息
		handlerMap.put("AnchorCallHeat", new AnchorCallHeatHandler());
	}

	/**
	 * Entry point from IEventHandler; a Message whose obj is not a UqImMessage is ignored without
	 * any log.
	 */
	public void handle(RoomFragment mRoomFragment, Message msg){
		if (msg.obj instanceof UqImMessage) {
			UqImMessage uqImMessage = (UqImMessage) msg.obj;
			FrameBody mFrameBody = uqImMessage.getFrameBody();
			// A message without a frame body has no action to route, so it is dropped silently.
			if (mFrameBody == null) return;
			String action = mFrameBody.getAction();
			// A null or empty action is dropped before the lookup, so it never reaches the
			// no-handler error log.
			if (TextUtils.isEmpty(action)) return;
			handle(action, mRoomFragment, uqImMessage);
		}

	}

	private void handle(String action,RoomFragment mRoomFragment, UqImMessage message){
		// Every routable action is logged at debug level before the lookup, including actions with
		// no handler.
		QuLogUtils.d("IM Action action =" + action);
		IImHandler handler = handlerMap.get(action);
		if (handler == null) {
			// An action with no registered handler is only logged; the message is otherwise
			// discarded.
			QuLogUtils.e("zzh","ImMsgHandler no handler action:" + action);
		} else {
			// The handler receives the whole UqImMessage together with the fragment, not just the
			// frame body.
			handler.handle(mRoomFragment, message);
		}
	}


}
