/*
 * Builds chat-room messages on the device. Most methods fill a FrameBody with an action string,
 * the current time and a numeric formSource tag, attach a typed payload, and wrap it in
 * UqImMessage; three of them return the bare payload instead. None uses formSource 1, which
 * IMMsgUtils treats as remote, and IMMsgUtils recognises 4 as the advocacy notice. Messages that
 * stand for the current user take the id and profile fields from the QuAccountManager singleton.
 * Two builders also write the room's consumer level back into that account's cached user info, so
 * calling them changes shared state.
 */
package com.valrotor.biz.im.msg;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.ChatSenceMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FansGroupInvitationMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.HistoryMsg;
import com.minoto.biz.base.bean.im.LiveTimeTipMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.minoto.biz.base.bean.im.RewardPacketGuideMessage;
import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;

import java.util.ArrayList;

public class IMLocalMsgFactory {

    public static UqImMessage createRoomAdvocacyMsg(Context context) {
        FrameBody frameBody = new FrameBody();
        frameBody.setAction(MessageActions.ACTION_PUBLIC_CHART_MESSAGE);
        frameBody.time = System.currentTimeMillis();
        // formSource 4 is exactly what IMMsgUtils.isRoomAdvocacyMsg tests for, so changing it
        // hides this notice from that check.
        frameBody.formSource = 4;

        RoomChartMessage roomChartMessage = new RoomChartMessage();
        // Fixed Chinese notice that welcomes viewers and states the room's content rules. It also
        // bars minors from streaming or tipping and warns against unofficial recharge, trading and
        // account ads.
        roomChartMessage.setContent("欢迎来到直播间！网警依法24小时在线巡查。我们倡导绿色直播，严禁传播违法违规、封建迷信、暴力血腥、吸烟酗酒、低俗色情、违禁品等不良信息，若有违规行为请及时举报。本平台严禁未成年人开播或打赏，请勿相信非官方渠道充值方式、买卖礼物、账号等广告信息，谨防诈骗。");
        frameBody.setData(roomChartMessage);

        return new UqImMessage(frameBody);
    }


    /**
     * Builds one text from resId plus a fixed label, then each slot as start-end followed by two
     * spaces. An empty list yields only the prefix, and a null list throws.
     */
    public static UqImMessage createLiveTimeTipMsg(ArrayList<LiveTimeQuantum> timeQuantums, String resId) {
        FrameBody frameBody = new FrameBody();
        frameBody.setAction(MessageActions.ACTION_LIVE_TIME_TIP);
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 2;

        LiveTimeTipMessage message = new LiveTimeTipMessage();
        StringBuilder sb = new StringBuilder(resId + "，我的开播时间：");
        for (int i = 0; i < timeQuantums.size(); i++) {
            LiveTimeQuantum item = timeQuantums.get(i);
            sb.append(item.startTime);
            sb.append("-");
            sb.append(item.endTime);
            sb.append("  ");
            // i == 1 is the second slot, and the break is added only for exactly three slots: e.g.
            // 10:00-12:00, 14:00-16:00 and 20:00-22:00 show two on the first line and one on the
            // second. Lists of two, or four or more, get no break.
            if (i == 1 && timeQuantums.size() == 3) {
                sb.append("\n");
            }
        }

        message.setContent(sb.toString());
        frameBody.setData(message);

        return new UqImMessage(frameBody);
    }


    /**
     * Builds the current user's own room-entry message with formSource 2. When both the room guest
     * data and the account have user info, the account's cached consumerLevel is first overwritten
     * with the room's value.
     */
    public static UqImMessage createMeEnterMsg(RoomGuestVo roomGuestVo) {
        FrameBody frameBody = new FrameBody();
        frameBody.setAction(MessageActions.ACTION_ENTER_ROOM_LIST);
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 2;

        RoomEnterMessage message = new RoomEnterMessage();

        // The anchor group is attached only when it carries a nonzero userId; otherwise the
        // message keeps its own default.
        if (roomGuestVo != null && roomGuestVo.anchorUserGroup != null && roomGuestVo.anchorUserGroup.userId != 0) {
            message.anchorUserGroup = roomGuestVo.anchorUserGroup;
        }

        if (roomGuestVo != null && roomGuestVo.getUserInfo() != null && QuAccountManager.getInstance().getUserInfo() != null) {// 修改消费等级
            QuAccountManager.getInstance().getUserInfo().consumerLevel = roomGuestVo.getUserInfo().getConsumerLevel();
        }

        // The account user info is read after the sync above, so the sender carries the room's
        // consumer level.
        UserInfoBase userInfoBase = new UserInfoBase();
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        try {
            // getUserId returns a string; if it is null or not an int, parseInt throws, the error
            // is logged and userId is left unset.
            userInfoBase.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            Log.e("ImDebug", "IMLocalMsgFactory createMeEnterMsg userId error");
        }
        if (userInfoBean != null) {
            userInfoBase.nickname = userInfoBean.getNickname();
            userInfoBase.consumerLevel = userInfoBean.getConsumerLevel();
            userInfoBase.userMemberLevel = userInfoBean.userMemberLevel;
            // Patrollers get userRole 3, everyone else 0.
            userInfoBase.userRole = (userInfoBean.isPatroller()) ? 3 : 0;
        }

        if (roomGuestVo != null) {
            // The mount whitelist is copied only when guest data exists.
            message.userMountsWhiteListVo = roomGuestVo.userMountsWhiteListVo;
        }

        message.setFromUser(userInfoBase);
        frameBody.setData(message);

        return new UqImMessage(frameBody);
    }

    /**
     * Uses the same sender construction as createMeEnterMsg but wraps it in a RoomVisitFlowMessage
     * with show set to 1. It neither syncs the consumer level nor copies the mount whitelist.
     */
    public static UqImMessage createHeightFansJoinRoom(RoomGuestVo roomGuestVo) {
        FrameBody frameBody = new FrameBody();
        frameBody.setAction(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM);
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 2;

        RoomVisitFlowMessage message = new RoomVisitFlowMessage();

        if (roomGuestVo != null && roomGuestVo.anchorUserGroup != null && roomGuestVo.anchorUserGroup.userId != 0) {
            message.anchorUserGroup = roomGuestVo.anchorUserGroup;
        }

        message.show = 1;

        UserInfoBase userInfoBase = new UserInfoBase();

        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        try {
            userInfoBase.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            Log.e("ImDebug", "IMLocalMsgFactory createMeEnterMsg userId error");
        }

        if (userInfoBean != null) {
            userInfoBase.nickname = userInfoBean.getNickname();
            userInfoBase.consumerLevel = userInfoBean.getConsumerLevel();
            userInfoBase.userMemberLevel = userInfoBean.userMemberLevel;
            userInfoBase.userRole = (userInfoBean.isPatroller()) ? 3 : 0;
        }


        message.setFromUser(userInfoBase);
        frameBody.setData(message);

        return new UqImMessage(frameBody);
    }


    /**
     * Rebuilds a red-packet entry for history with formSource 8. The sender carries only the
     * packet's richLevel as its consumer level, with no id or nickname, and rewardPacket must be
     * non-null.
     */
    public static UqImMessage createHistoryRedPacketMsg(RewardPacket rewardPacket) {
        FrameBody body = new FrameBody();
        body.setAction(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE);
        body.time = System.currentTimeMillis();
        body.formSource = 8;

        RoomGiftMessage giftMessage = new RoomGiftMessage();
        giftMessage.rewardPacket = rewardPacket;
        UserInfoBase userInfoBase = new UserInfoBase();
        userInfoBase.consumerLevel = String.valueOf(rewardPacket.richLevel);
        giftMessage.fromUser = userInfoBase;
        body.setData(giftMessage);

        return new UqImMessage(body);
    }

    /**
     * Turns a stored history record into a public chat message with formSource 3. msg must be
     * non-null because its content is logged first.
     */
    public static UqImMessage createHistoryMsg(HistoryMsg msg) {
        Log.w("ImDebug", "HistoryMsg:" + msg.content);
        FrameBody frameBody = new FrameBody();
        frameBody.setAction(MessageActions.ACTION_PUBLIC_CHART_MESSAGE);
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 3;

        RoomChartMessage roomChartMessage = new RoomChartMessage();

        roomChartMessage.fromUser = new UserInfoBase();
        roomChartMessage.fromUser.userId = msg.userId;
        roomChartMessage.fromUser.nickname = msg.nickName;
        roomChartMessage.fromUser.consumerLevel = String.valueOf(msg.consumerLevel);
        roomChartMessage.fromUser.userRole = msg.userRole;
        roomChartMessage.fromUser.userMemberLevel = msg.userMemberLevel;
        // special is fixed at 1 for every history chat line.
        roomChartMessage.special = 1;
        roomChartMessage.bgColor = msg.bgColor;

        roomChartMessage.anchorUserGroup = new AnchorUserGroup();
        // An AnchorUserGroup is always attached, but level and weekly rank are copied only when
        // userLevel is nonzero. A zero level leaves both at their defaults.
        if (msg.userLevel != 0) {
            roomChartMessage.anchorUserGroup.userLevel = msg.userLevel;
            roomChartMessage.anchorUserGroup.weekPopularityRank = msg.weekPopularityRank;
        }
        // An empty or null group name falls back to the fixed label 粉丝团.
        roomChartMessage.anchorUserGroup.groupName = TextUtils.isEmpty(msg.groupName) ? "粉丝团" : msg.groupName;

        roomChartMessage.setContent(msg.content);
        roomChartMessage.setOriginalContent(msg.originalContent);
        roomChartMessage.chatType = msg.chatType;

        frameBody.setData(roomChartMessage);
        return new UqImMessage(frameBody);
    }

    /**
     * Returns the bare RoomEnterMessage without a FrameBody, or null when roomGuestVo is null.
     * Unlike createMeEnterMsg, it does not touch the account's consumer level.
     */
    public static RoomEnterMessage createEnterRoomMsg(RoomGuestVo roomGuestVo) {
        QuLogUtils.w("createEnterRoomMsg roomGuestVo=" + roomGuestVo);
        if (roomGuestVo == null) {
            return null;
        }

        RoomEnterMessage message = new RoomEnterMessage();

        if (roomGuestVo != null && roomGuestVo.anchorUserGroup != null && roomGuestVo.anchorUserGroup.userId != 0) {
            message.anchorUserGroup = roomGuestVo.anchorUserGroup;
        }

        UserInfoBase userInfoBase = new UserInfoBase();

        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        try {
            userInfoBase.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            Log.e("ImDebug", "IMLocalMsgFactory createMeEnterMsg userId error");
        }

        if (userInfoBean != null) {
            userInfoBase.nickname = userInfoBean.getNickname();
            userInfoBase.consumerLevel = userInfoBean.getConsumerLevel();
            userInfoBase.userRole = (userInfoBean.isPatroller()) ? 3 : 0;
            // The member level comes from the room guest's user info, not the account, and is set
            // only when the account user info also exists.
            if (roomGuestVo.getUserInfo() != null) {
                userInfoBase.userMemberLevel = roomGuestVo.getUserInfo().userMemberLevel;
            }
        }

        // The special flag, background picture, broadcast config and entry-effect config are taken
        // straight from roomGuestVo.
        message.special = roomGuestVo.special;
        message.bgPicUrl = roomGuestVo.bgPicUrl;
        message.broadcastConfig = roomGuestVo.broadcastConfig;
        // 贵族入场特效配置
        message.nobleAnimationConfig = roomGuestVo.nobleAnimationConfig;

        if (roomGuestVo != null) {
            message.userMountsWhiteListVo = roomGuestVo.userMountsWhiteListVo;
        }
        message.setFromUser(userInfoBase);

        return message;
    }


    /**
     * 创建一个本地拉粉引导的消息
     */
    public static UqImMessage createFansGroupInvitationMsg(RoomGuestVo roomGuestVo, int open) {
        // Uses the no-argument UqImMessage and attaches the frame at the end, while the other
        // builders pass the frame to the constructor.
        UqImMessage imMessage = new UqImMessage();
        FrameBody frameBody = new FrameBody();
        frameBody.setAction("FansGroupGuideInvitation");
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 6;

        if (roomGuestVo != null && roomGuestVo.getUserInfo() != null && QuAccountManager.getInstance().getUserInfo() != null) {// 修改消费等级
            QuAccountManager.getInstance().getUserInfo().consumerLevel = roomGuestVo.getUserInfo().getConsumerLevel();
        }

        // Builds the sender the same way as createMeEnterMsg, after the same consumer-level sync.
        UserInfoBase userInfoBase = new UserInfoBase();
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        try {
            userInfoBase.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            QuLogUtils.e("ImDebug", "IMLocalMsgFactory createNicknameModifyMsg userId error");
        }
        if (userInfoBean != null) {
            userInfoBase.nickname = userInfoBean.getNickname();
            userInfoBase.consumerLevel = userInfoBean.getConsumerLevel();
            userInfoBase.userMemberLevel = userInfoBean.userMemberLevel;
            userInfoBase.userRole = (userInfoBean.isPatroller()) ? 3 : 0;
        }
        FansGroupInvitationMessage message = new FansGroupInvitationMessage();
        // open is passed through unchanged as the invitation type.
        message.setType(open);
        message.setFromUser(userInfoBase);
        frameBody.setData(message);
        imMessage.setFrameBody(frameBody);

        return imMessage;
    }


    /**
     * 创建一个加入粉丝团横幅的消息
     * @param content 横幅的内容
     */
    public static DanMuMessage getJoinFansDanmuMessage(String roomId, String content, AnchorUserGroup anchorUserGroup) {
        // Returns a bare DanMuMessage with danmuType 1; no FrameBody, time or formSource is set
        // here.
        DanMuMessage message = new DanMuMessage();
        message.setRoomId(roomId);
        message.setContent(content);
        message.anchorUserGroup = anchorUserGroup;
        message.danmuType = 1;
        return message;
    }

    /**
     * 创建一个开播聊天引导的消息
     * @param content 聊天引导的内容
     */
    public static UqImMessage createChatSceneMsg(String content) {
        FrameBody frameBody = new FrameBody();
        frameBody.setAction("ChatSceneMsg");
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 7;

        ChatSenceMessage message = new ChatSenceMessage();
        // content goes through DataUtils.toString with the fixed text 来来来 as its second argument.
        message.setContent(DataUtils.toString(content, "来来来"));
        frameBody.setData(message);

        QuLogUtils.d("showChatScene", "生成本地消息 content" + content);
        UqImMessage im = new UqImMessage(frameBody);
        // The frame and the wrapper each read currentTimeMillis on their own, so the two times can
        // differ slightly.
        im.time = System.currentTimeMillis();
        return im;
    }

    /**
     * 创建一个红包提示的消息
     * @param content 红包提示的内容
     */
    public static UqImMessage createRewardPacketGuideMsg(String content) {
        // Same shape as createChatSceneMsg, except that content is passed through unchanged.
        FrameBody frameBody = new FrameBody();
        frameBody.setAction("RewardPacketGuide");
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 7;

        RewardPacketGuideMessage message = new RewardPacketGuideMessage();
        message.setContent(content);
        frameBody.setData(message);
        UqImMessage im = new UqImMessage(frameBody);
        im.time = System.currentTimeMillis();
        return im;
    }

    public static UqImMessage createPipMsg() {

        FrameBody frameBody = new FrameBody();
        frameBody.setAction("FirstPaymentPaiPai");
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 7;


        PipMessage tipMsg = new PipMessage();
        UserInfoBase fromUser = new UserInfoBase();
        // The sender is a fixed id and nickname rather than the current user.
        fromUser.userId = 20003140;
        fromUser.nickname = "sample_user";

        tipMsg.fromUser = fromUser;
        frameBody.setData(tipMsg);
        UqImMessage messageFinal = new UqImMessage(frameBody);
        messageFinal.time = System.currentTimeMillis();

        return messageFinal;
    }

    /**
     * Builds a quick-chat welcome line sent as the current user, with id and nickname read from
     * the account's user info. A non-numeric id only prints a stack trace and leaves userId unset.
     */
    public static UqImMessage createWelcomeRoomChartMessage(String content,String roomId){
        FrameBody frameBody = new FrameBody();
        frameBody.setAction("SendMsgQuickChat");
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 7;

        RoomChartMessage message = new RoomChartMessage();
        UserInfoBase base = new UserInfoBase();
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        try {
            base.userId = Integer.parseInt(userInfoBean.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.roomId=roomId;
        message.setContent(content);
        base.nickname=userInfoBean.nickname;
        message.fromUser= base;
        frameBody.setData(message);
        UqImMessage messageFinal = new UqImMessage(frameBody);
        messageFinal.time = System.currentTimeMillis();
        return messageFinal;
    }
}
