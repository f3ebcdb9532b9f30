/*
 * Buffers incoming live-room IM messages and decides for each whether to show, fold or drop it
 * before it reaches the displayed list. insertMessage classifies a message through
 * dealMessageType, which applies per-action rules and then the message's fold level. Shown
 * messages go into the pending tempMsgList, folded ones into a capped foldMsgList, and
 * addToMsgList later moves the pending batch into msgList. On the way, chat messages also drive
 * at-me detection, reward toasts, a follow tip and the speaking-user count for the chat-scene
 * guide. Both message lists are trimmed from the front to the retained size once they exceed the
 * configured maximum.
 */
package com.valrotor.biz.im.filter;

import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.chat.ChatExtendInfo;
import com.minoto.biz.base.bean.chat.User;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.live.LightMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.follow.FollowTipManager;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.im.view.MessageScrollConfigManager;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IMMsgDataList {

    /**
     * Committed messages; never null after setMsgList, which replaces a null argument with an
     * empty list.
     */
    private List<UqImMessage> msgList;
    /**
     * Pending messages accepted since the last addToMsgList; shown messages, history messages and
     * the advocacy message all land here first.
     */
    private List<UqImMessage> tempMsgList = new ArrayList<>();
    /**
     * This class adds to it only while it is below foldMsgLimit and empties it only in clear.
     */
    private List<UqImMessage> foldMsgList = new ArrayList<>();               //折叠消息列表

    /**
     * Most recent message accepted for display: the tail of msgList after setMsgList, then each
     * message insertMessage shows.
     */
    private UqImMessage lastData;
    /**
     * History messages appended since the last setMsgList or clear; beyond MAX_HISTORY_COUNT each
     * new one evicts an older pending entry.
     */
    private int historyCount;
    private static final String TAG = "MessageView";

    public IMMsgDataList(List<UqImMessage> msgList) {
        setMsgList(msgList);
        protectUserLevel = IMMsgUtils.getInstance().getFoldUserLevel();          //获取折叠保护用户等级
        if (IMMsgUtils.getInstance().getFoldIntervalMills() > 0) {
            // Caps folded messages at one minute's worth at the configured interval: an interval
            // of 2000 ms gives 60000 / 2000 = 30. With a zero or negative interval the default of
            // 60 stays and no division happens.
            foldMsgLimit = 60 * 1000 / IMMsgUtils.getInstance().getFoldIntervalMills();
        }
    }

    /**
     * Rereads only the protect level; foldMsgLimit keeps the value computed in the constructor.
     */
    public void refreshFoldUserLevel() {
        protectUserLevel = IMMsgUtils.getInstance().getFoldUserLevel();
    }

    public List<UqImMessage> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<UqImMessage> msgList) {
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        this.msgList = msgList;
        historyCount = 0;
        // Gson is created here rather than at its declaration, so dealChatMessage relies on
        // setMsgList having run, which the constructor ensures.
        gson = new Gson();


        int msgListSize = msgList.size();

        if (msgListSize > 0) {
            lastData = msgList.get(msgListSize - 1);
        } else {
            lastData = null;
        }

    }

    public List<UqImMessage> getTempMsgList() {
        return tempMsgList;
    }

    public List<UqImMessage> getFoldMsgList() {
        return foldMsgList;
    }

    public int size() {
        return msgList.size();
    }

    public int getTempMsgListSize() {
        return tempMsgList.size();
    }

    public UqImMessage getLastData() {
        return lastData;
    }

    /**
     * Returns null instead of throwing for an index outside msgList.
     */
    public UqImMessage get(int index) {
        if (msgList != null && index >= 0 && index < msgList.size()) {
            return msgList.get(index);
        }
        return null;
    }

    private static final int MAX_HISTORY_COUNT = 5;

    /**
     * Once five history messages have arrived, each further one first removes the pending entry at
     * index 1, leaving index 0, where RoomAdvocacyMsgFilter inserts, in place. The new message
     * then goes before the first non-advocacy entry for which IMMsgUtils.isOldMsg(entry, message)
     * holds, or at the end if none does.
     */
    public void appendHistoryData(UqImMessage uqImMessage) {
        if (tempMsgList == null) return;
        if (historyCount >= MAX_HISTORY_COUNT && tempMsgList.size() > 1) {
            tempMsgList.remove(1);
        }
        historyCount++;
        int index = tempMsgList.size();
        for (int i = 0; i < tempMsgList.size(); i++) {
            UqImMessage data = tempMsgList.get(i);
            if (!IMMsgUtils.isRoomAdvocacyMsg(data) && IMMsgUtils.isOldMsg(data, uqImMessage)) {
                index = i;
                break;
            }
        }
        insertData(index, uqImMessage);
    }

    /**
     * Any index outside 0..size-1 appends. The size cap runs after every insertion and trims from
     * the head, so an entry just inserted at index 0 can be removed at once when the list is over
     * the maximum.
     */
    public void insertData(int index, UqImMessage uqImMessage) {
        if (index >= 0 && index < tempMsgList.size()) {
            tempMsgList.add(index, uqImMessage);
        } else {
            tempMsgList.add(uqImMessage);
        }

        limitTempMsgListSize();
    }

    //返回移除消息数
    public int limitMsgListSize() {
        // Trims only after the maximum is exceeded, and then straight down to the retained count:
        // with a maximum of 200 and a retained count of 150, a list of 201 loses its first 51. The
        // count is returned to the caller and LIMIT_MSG_LIST is posted on the BusUtils bus.
        if (msgList.size() > MessageScrollConfigManager.getInstance().getMaxMsgNumber()) {
            int removeSize = msgList.size() - MessageScrollConfigManager.getInstance().getRetainedMsgNumber();
            msgList.subList(0, removeSize).clear();

            BusUtils.post("LIMIT_MSG_LIST");
            return removeSize;
        }
        return 0;
    }

    public void limitTempMsgListSize() {
        // Same trim for the pending list, but it returns nothing and skips the trim when the
        // retained count is not below the current size.
        if (tempMsgList.size() > MessageScrollConfigManager.getInstance().getMaxMsgNumber()) {
            int removeSize = tempMsgList.size() - MessageScrollConfigManager.getInstance().getRetainedMsgNumber();
            if (removeSize <= 0) {
                return;
            }
            tempMsgList.subList(0, removeSize).clear();

            BusUtils.post("LIMIT_MSG_LIST");
        }
    }

    /**
     * Also resets the chat-scene state, so the speaking-user count and the once-a-minute scene
     * message start over; lastChatTime keeps its value.
     */
    public void clear() {
        msgList.clear();
        tempMsgList.clear();
        foldMsgList.clear();
        chatUserIdSet.clear();
        historyCount = 0;
        lastData = null;
        chatSceneMsg = null;
    }

    /**
     * Whether the last message accepted for display was the user's own chat or gift, since each
     * shown message overwrites it; addToMsgList resets it.
     */
    private boolean hasReceivedSelfMsg;
    /**
     * Set by dealChatMessage when a chat mentions the current user; reset by addToMsgList or the
     * setter.
     */
    private boolean hasAtMeMessage;
    /**
     * A parsed consumer level at or below this value folds; the default -1 folds no level of zero
     * or more.
     */
    private int protectUserLevel = -1;                       //折叠保护用户等级
    private int foldMsgLimit = 60;                           //默认一分钟折叠消息数目限制

    /**
     * Dropped messages return before the size cap. Shown ones update lastData, the self-message
     * flag and the IMMsgUtils counters. Folded ones are kept only while foldMsgList is below
     * foldMsgLimit and are silently discarded after that.
     */
    public void insertMessage(UqImMessage message) {
        int messageType = dealMessageType(message);       //判断消息该不该插入列表 以及 插入哪个列表 折叠
        if (messageType == TYPE_DROP) {
            return;
        }

        if (messageType == TYPE_SHOW) {
            lastData = message;
            tempMsgList.add(message);

            hasReceivedSelfMsg = hasSelfMsg(message);

            IMMsgUtils.getInstance().addMsgTotalNum();
            // Any exception while reading the action is swallowed, so counting chat messages
            // cannot undo the insertion above.
            try {
                if (TextUtils.equals(message.getFrameBody().getAction(), MessageActions.ACTION_PUBLIC_CHART_MESSAGE)) {
                    IMMsgUtils.getInstance().addChatMsgNum(); //统计chart消息数
                }
            } catch (Exception e) {

            }
        } else if (messageType == TYPE_FOLD) {
            if (foldMsgList.size() < foldMsgLimit) {
                foldMsgList.add(message);
            }
        }

        limitTempMsgListSize();
    }

    /**
     * These codes are only compared with each other inside this class.
     */
    private static final int TYPE_SHOW = 256;               //需要展示 显示
    private static final int TYPE_FOLD = TYPE_SHOW + 1;     //折叠
    private static final int TYPE_DROP = TYPE_FOLD + 1;     //丢弃

    /**
     * Commits the pending batch in arrival order and returns how many were moved; the two flags
     * describe that batch only and are reset with it.
     */
    public int addToMsgList() {
        int count = tempMsgList.size();
        msgList.addAll(tempMsgList);
        tempMsgList.clear();

        hasReceivedSelfMsg = false;
        hasAtMeMessage = false;
        return count;
    }

    /**
     * Only chat, gift and gift-summary actions count, and for them the sender must be the current
     * user per IMMsgUtils.isMeMsg; a non-null frame body and data are assumed.
     */
    private boolean hasSelfMsg(UqImMessage uqImMessage) {
        String action = uqImMessage.getFrameBody().getAction();
        if (TextUtils.equals(action, MessageActions.ACTION_PUBLIC_CHART_MESSAGE)
                || TextUtils.equals(action, MessageActions.ACTION_SENDGIFT_MESSAGE)
                || TextUtils.equals(action, MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE)) {
            UserInfoBase info = uqImMessage.getFrameBody().getData().getFromUser();
            return IMMsgUtils.isMeMsg(info);
        }

        return false;
    }

    public boolean isHasReceivedSelfMsg() {
        return hasReceivedSelfMsg;
    }

    public boolean isHasAtMeMessage() {
        return hasAtMeMessage;
    }

    public void setHasAtMeMessage(boolean hasAtMeMessage) {
        this.hasAtMeMessage = hasAtMeMessage;
    }

    /**
     * True when the logged-in user hosts the room; selects the anchor fold level over the viewer
     * one in dealMessageType. Set only by setRoomHostUserId.
     */
    private boolean isAnchorMode;

    /**
     * Works in two stages: action-specific rules first, then any message still marked to show goes
     * through its fold level. Chat side effects run here even if the fold level later drops or
     * folds the message.
     */
    private int dealMessageType(UqImMessage message) {
        FrameBody frameBody = message.getFrameBody();
        String action = frameBody.getAction();
        int messageType = TYPE_SHOW;

        if (TextUtils.equals(action, MessageActions.ACTION_SENDGIFT_MESSAGE)) {

            /**
             * 礼物折叠
             * 涂鸦礼物始终显示
             * isGiftBoxOpen 为1的礼物丢弃
             * 未开启的普通宝箱（giftBoxType 为0）显示
             * 折叠开关关闭时显示
             *
             * SendGift action&data格式   RoomGiftMessage
             */
            RoomGiftMessage giftMessage = (RoomGiftMessage) frameBody.getData();

            Gift singleGift = GiftHelper.getInstance().getGiftByGiftSn(giftMessage.giftSn);
            // With the fold switch on, a plain gift that is not a box and has isGiftBoxOpen 0 is
            // dropped here while its summary is shown; with the switch off, that gift shows and
            // its summary drops unless it carries an enabled red packet.
            if (giftMessage.isGraffiti()         //涂鸦 始终显示
                    || (giftMessage.isGiftBoxOpen != 1
                    && ((singleGift != null && singleGift.isGiftBox()        //宝箱
                    && giftMessage.isGiftBoxOpen == 0 && (singleGift.giftBoxType == 0))   //普通宝箱
                    || !IMMsgUtils.getInstance().isRoomFoldMessageSwitch()))) { //折叠开关关闭
                messageType = TYPE_SHOW;
            } else {
                messageType = TYPE_DROP;
            }
        } else if (TextUtils.equals(action, MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE)) {
            RoomGiftMessage giftMessage = (RoomGiftMessage) frameBody.getData();
            Gift singleGift = GiftHelper.getInstance().getGiftByGiftSn(giftMessage.giftSn);
            // An ordinary box gift (giftBoxType 0) never shows a summary, whatever its red packet;
            // a gift missing from GiftHelper counts as not a box.
            boolean isGiftBoxGift = singleGift != null && singleGift.isGiftBox() && (singleGift.giftBoxType == 0);
            if (!giftMessage.isGraffiti() &&                                    //涂鸦的汇总消息 不显示
                    !isGiftBoxGift &&                        //普通宝箱的汇总消息 不显示
                    ((giftMessage.rewardPacket != null && giftMessage.rewardPacket.isEnabled == 1 && giftMessage.rewardPacket.version != 2) ||    //红包消息
                    (giftMessage.rewardPacketV2 != null && giftMessage.rewardPacketV2.isEnabled == 1) ||
                    IMMsgUtils.getInstance().isRoomFoldMessageSwitch())    // 礼物通知折叠开关
            ) {
                messageType = TYPE_SHOW;
            } else {
                messageType = TYPE_DROP;
            }
        } else if (TextUtils.equals(action, MessageActions.ACTION_PUBLIC_CHART_MESSAGE)) {
            dealChatMessage(message);
            showChatScene(message);
            messageType = TYPE_SHOW;
        } else if (TextUtils.equals(action, MessageActions.ACTION_FOLLOW_MESSAGE)) {        //过滤无效的关注消息
            // Shown only when the followed user is this room's host and the follower has a
            // positive id and a nickname; any other payload type is dropped. A missing toUser
            // leaves anchorId null, which matches only while no host id is set.
            BaseMessage baseMessage = frameBody.getData();
            boolean showFollow = false;
            if (baseMessage instanceof RoomFollowMessage) {
                RoomFollowMessage followMessage = (RoomFollowMessage) baseMessage;
                UserInfoBase anchorInfo = followMessage.toUser;
                UserInfoBase userFollowed = followMessage.fromUser;
                String anchorId = null;
                if (anchorInfo != null) {
                    anchorId = anchorInfo.getUserId() + "";
                }
                if (TextUtils.equals(anchorId, hostUserId) && userFollowed != null && userFollowed.userId > 0
                        && !TextUtils.isEmpty(userFollowed.nickname)) {
                    showFollow = true;
                }
                if (showFollow) {
                    messageType = TYPE_SHOW;
                } else {
                    messageType = TYPE_DROP;
                }
            } else {
                messageType = TYPE_DROP;
            }
        } else if (TextUtils.equals(action, MessageActions.ACTION_PACKET_TASK)) {
            //不在应用内时红包任务消息丢弃
            if (LiveConfig.get().isInApp()) {
                messageType = TYPE_SHOW;
            } else {
                messageType = TYPE_DROP;
            }
        } else if (TextUtils.equals(action, "ChatSceneMsg")) {
            messageType = showChatSceneMsgInOneMinute(message);
        } else {
            messageType = TYPE_SHOW;
        }

        if (messageType == TYPE_SHOW) {         //只有正常消息需要继续判断折叠等级
            int foldLevel = 0;                  //主播模式看 FoldLevelAnchor标签 观众模式看 FoldLevelUser标签
            if (isAnchorMode) {
                foldLevel = message.getFoldLevelAnchor();
            } else {
                foldLevel = message.getFoldLevelUser();
            }

            if (foldLevel == 0) {               //丢弃
                messageType = TYPE_DROP;
            } else if (foldLevel == 1) {      //始终显示
                messageType = TYPE_SHOW;
            } else if (foldLevel == 2) {      //动态折叠
                // Level 2 defers to the sender's role, membership, fan status and consumer level.
                messageType = getUserMessageType(message);
            } else {
                //其他等级 折叠
                messageType = TYPE_FOLD;
            }
        }

        return messageType;
    }

    /**
     * 聊天场景引导统计的发言用户id
     */
    private HashSet<Integer> chatUserIdSet = new HashSet<>();
    /**
     * Zero until the first new speaker sets it to that message's time; each reset in showChatScene
     * moves it to 60 s after the resetting message.
     */
    private long lastChatTime = 0;
    /**
     * Created by setMsgList; parses chat extend info.
     */
    private Gson gson;

    /**
     * For logged-in users only: a chat whose extend info has type 1 and names the current user is
     * flagged as at-me on both the message and this list. The rest applies only to the user's own
     * chat: isFreeGift 1 shows the reward toast, and a first chat while LiveActivity is on top
     * asks FollowTipManager for the follow tip if the host is not followed.
     */
    private void dealChatMessage(UqImMessage message) {
        //未登录不处理
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        if (message.getFrameBody() == null) {
            return;
        }

        BaseMessage data = message.getFrameBody().getData();
        if (!(data instanceof RoomChartMessage)) {
            return;
        }
        UserInfoBase fromUser = data.getFromUser();
        if (fromUser == null) {
            return;
        }

        String myUserId = QuAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(myUserId)) {
            return;
        }

        RoomChartMessage roomChartMessage = (RoomChartMessage) data;
        String extendInfo = roomChartMessage.getExtendInfo();
        if (!TextUtils.isEmpty(extendInfo)) {
            try {
                // Parse errors are printed and ignored, so malformed extend info never blocks the
                // own-message handling below.
                Type jsonType = new TypeToken<ChatExtendInfo<User>>() {
                }.getType();
                //特殊消息，目前只有at我
                ChatExtendInfo<User> info = gson.fromJson(extendInfo, jsonType);
                if (info.getType() == 1) {
                    User user = info.getData();
                    if (user != null) {
                        String atUserId = user.getUserId();
                        if (TextUtils.equals(atUserId, myUserId)) {
                            hasAtMeMessage = true;
                            message.setAtMeMsg(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The numeric sender id is turned into a string to compare with the account's string id.
        String userId = "" + fromUser.getUserId();
        if (!myUserId.equals(userId)) {
            return;
        }

        if (roomChartMessage.isFreeGift == 1) {   //显示发言奖励吐司
            ToastUtils.showSendMsgAwardToast();
        }

        if (roomChartMessage.isFirstChat == 1 && ApplicationUtils.getTaskTop() instanceof LiveActivity) {
            RoomFragment roomFragment = ((LiveActivity) ApplicationUtils.getTaskTop()).mRoomFragment;
            if (roomFragment != null && roomFragment.mHostRoomVo != null
                    && roomFragment.mHostRoomVo.getIsFollow() != 1) {
                FollowTipManager.getInstance().requestFollowTipAndShow(roomFragment, false);
            }
        }
    }

    //判断普通消息显示折叠结果
    private int getUserMessageType(UqImMessage message) {
        // Checked in order: a missing payload or sender drops; room managers (role 3), the user's
        // own messages and members show; fans of this host, recognised on enter, gift and light
        // payloads, show; everyone else folds when their consumer level is at or below
        // protectUserLevel and shows otherwise.
        if (message == null || message.getFrameBody() == null || message.getFrameBody().getData() == null || message.getFrameBody().getData().getFromUser() == null) {
            return TYPE_DROP;
        }

        BaseMessage baseMessage = message.getFrameBody().getData();
        UserInfoBase fromUser = message.getFrameBody().getData().getFromUser();
        if (fromUser == null) {
            return TYPE_DROP;
        }

        if (fromUser.userRole == 3 || IMMsgUtils.isMeMsg(fromUser)) {         //房管 或自己永远显示
            return TYPE_SHOW;
        }

        if (fromUser.userMemberLevel != 0) {                //会员显示
            return TYPE_SHOW;
        }

        //本主播粉丝团用户 始终显示
        if (baseMessage instanceof RoomEnterMessage) {
            AnchorUserGroup anchorUserGroup = ((RoomEnterMessage) baseMessage).anchorUserGroup;
            if (anchorUserGroup != null && anchorUserGroup.userLevel > 0 && TextUtils.equals(hostUserId, String.valueOf(anchorUserGroup.anchorId))) {
                return TYPE_SHOW;
            }
        } else if (baseMessage instanceof RoomGiftMessage) {
            AnchorUserGroup anchorUserGroup = ((RoomGiftMessage) baseMessage).anchorUserGroup;
            if (anchorUserGroup != null && anchorUserGroup.userLevel > 0 && TextUtils.equals(hostUserId, String.valueOf(anchorUserGroup.anchorId))) {
                return TYPE_SHOW;
            }
        } else if (baseMessage instanceof LightMessage) {
            if (((LightMessage) baseMessage).isFans == 1) {
                return TYPE_SHOW;
            }
        }

        // With protectUserLevel 3, level "2" folds and "5" shows; a null or non-numeric level
        // fails to parse, is logged and falls through to show.
        String level = fromUser.getConsumerLevel();
        try {
            int iLevel = Integer.parseInt(level);
            if (iLevel <= protectUserLevel) {             //消费等级不高于折叠保护等级 折叠
                return TYPE_FOLD;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TYPE_SHOW;
    }

    /**
     * Last ChatSceneMsg shown; its time field is the reference for the one-minute spacing.
     */
    private UqImMessage chatSceneMsg;

    /**
     * Stamps every chat with the current time and counts distinct speakers per window. When the
     * set reaches ChatSceneGuideConfig's speaker count, a speak-scene ChatGuideShowEvent is posted
     * and a 60 s window starts; if the deadline passes first, the set is cleared without an event.
     * With a count of 3, three different senders in one window post the event, and a repeat sender
     * adds nothing.
     */
    private void showChatScene(UqImMessage imMessage) {
        imMessage.time = System.currentTimeMillis();
        int userId = IMMsgUtils.getUserIdFromMsg(imMessage);
        if (userId == 0) {
            return;
        }

        if (!chatUserIdSet.contains(userId)) {
            if (lastChatTime <= 0) {
                lastChatTime = imMessage.time;
            }
            chatUserIdSet.add(userId);

            QuLogUtils.d("showChatScene", "新增发言用户:" + userId + " 当前用户id列表" + chatUserIdSet.toString());
        } else {
            QuLogUtils.d("showChatScene", "该用户已在发言列表里 当前用户id列表" + chatUserIdSet.toString());
        }

        if (chatUserIdSet.size() >= ChatSceneGuideConfig.getInstance().getChatSpeakSceneNum()) {
            EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_SPEAK));
            QuLogUtils.d("showChatScene", "发言计时未达到一分钟 但用户人数达到：" + ChatSceneGuideConfig.getInstance().getChatSpeakSceneNum() + " 重置计时 当前用户id列表" + chatUserIdSet.toString());
            chatUserIdSet.clear();
            lastChatTime = imMessage.time + 60 * 1000;
        } else if (imMessage.time > lastChatTime) {
            QuLogUtils.d("showChatScene", "发言计时达到一分钟 但用户人数未达到：" + ChatSceneGuideConfig.getInstance().getChatSpeakSceneNum() + " 当前用户id列表" + chatUserIdSet.toString());
            chatUserIdSet.clear();
            lastChatTime = imMessage.time + 60 * 1000;
        } else {
            QuLogUtils.d("showChatScene", "发言用户人数未达到一分钟 当前用户id列表" + chatUserIdSet.toString());
        }
    }

    /**
     * Spaces scene messages by their own time fields: after one shown at T, one at T + 30 s is
     * dropped and one at T + 61 s is shown and becomes the new reference. Dropped messages do not
     * move the reference.
     */
    private int showChatSceneMsgInOneMinute(UqImMessage chatSceneMsg) {
        if (this.chatSceneMsg == null) {
            this.chatSceneMsg = chatSceneMsg;
            QuLogUtils.d("showChatScene", "第一条场景化消息,展示");
            return TYPE_SHOW;
        } else if ((chatSceneMsg.time - this.chatSceneMsg.time) < 60 * 1000) {
            QuLogUtils.d("showChatScene", "两条消息间隔在1分钟之内，丢弃");
            return TYPE_DROP;
        } else {
            QuLogUtils.d("showChatScene", "两条消息间隔>1分钟,展示");
            this.chatSceneMsg = chatSceneMsg;
            return TYPE_SHOW;
        }
    }

    private String hostUserId;
    private String roomId;

    /**
     * Follow and fan checks compare against hostUserId, so messages classified before this call
     * see null. Anchor mode is recomputed only while logged in; otherwise its previous value
     * stays.
     */
    public void setRoomHostUserId(String hostUserId, String roomId) {
        this.hostUserId = hostUserId;
        this.roomId = roomId;
        if (QuAccountManager.getInstance().isLogin()) {
            isAnchorMode = TextUtils.equals(this.hostUserId, QuAccountManager.getInstance().getUserId());
        }
    }


    /**
     * Removes the first equal entry from the committed list only; pending and folded lists are
     * untouched.
     */
    public void removeMsg(UqImMessage message) {
        msgList.remove(message);
    }
}
