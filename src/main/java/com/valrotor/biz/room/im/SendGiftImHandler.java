/*
 * Processes a room gift message. It writes the receiver's anchor money and levels into the
 * fragment data, starts treasure-box work when the local user sent the gift, runs the shared
 * DefaultImHandler, then routes the gift by type to the on-screen list and animation manager.
 * Graffiti, type 2 and type 4 gifts are listed, animated and reported; type 1 gifts are listed by
 * sender rules and may replay gift-box contents through one reused message. Treasure and
 * welcome-chat steps finish later in HTTP callbacks.
 */
package com.valrotor.biz.room.im;

import android.app.Activity;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.GiftBoxDetail;
import com.minoto.biz.base.bean.GiftTreasureGettedBean;
import com.minoto.biz.base.bean.QuickChatWelcomeData;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.chat.chat_quick.QuickUtils;
import com.valrotor.biz.gift.util.GiftUtils;
import com.valrotor.biz.gifttreasure.GiftTreasureGettedDialog;
import com.valrotor.biz.gifttreasure.GiftTreasureView;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.http.HttpRequestManager;

import java.util.HashMap;

/**
 * 直播间发送礼物
 */

public class SendGiftImHandler implements IImHandler {
    /**
     * Shared handler that handle calls midway, after the level and treasure steps and before any
     * listing or animation.
     */
    private DefaultImHandler imHandler;
    /**
     * Scratch message reused for every gift-box animation; each tryPlayGiftAnimation call
     * overwrites its fields and hands the same instance to the animation manager.
     */
    RoomGiftMessage cloneRoomGiftMessage;

    public SendGiftImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(final RoomFragment roomFragment, UqImMessage baseImMessage) {
        final RoomGiftMessage message = (RoomGiftMessage) baseImMessage.getFrameBody().getData();
        if (message == null){
            return;
        }
        //更新守护等级h5数据，不仅仅存在于本人的h5
        if(message.toUser != null){
            UserInfoBase toUser = message.toUser;
            // The receiver object inside the message is changed in place, so the fans-level H5
            // refresh sees the money sent separately as anotherAnchorMoney.
            toUser.setAnchorMoney(message.anotherAnchorMoney);
            roomFragment.refreshFansLevelH5Data(toUser);
        }
        //更新当前主播的等级
        if(message.toUser != null && roomFragment.mData!=null && roomFragment.mData.anchorData!=null){
            UserInfoBase toUser = message.toUser;
            AnchorData anchorData = roomFragment.mData.anchorData;
            // Both levels arrive as strings, and a parse failure is logged and stops the rest;
            // e.g. a valid anchor level with a non-numeric consumer level updates only the anchor
            // level.
            try {
                anchorData.setAnchorLevel(Integer.parseInt(toUser.getAnchorLevel()));
                anchorData.setConsumerLevel(Integer.parseInt(toUser.getConsumerLevel()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        boolean isMy = false;
        if (message.fromUser != null) {
            // The numeric sender id is converted to text and compared with the account id, so
            // sender 123 matches account "123".
            isMy = TextUtils.equals(message.fromUser.userId + "", QuAccountManager.getInstance().getUserId());
            if (isMy && message.preciousVo!=null && message.preciousVo.getStripNum()>0 && message.fromUser != null) {
                //拿首单才去开宝箱
                EventBusUtils.post(message.preciousVo);
                // The box request needs flag 1 and no treasure dialog already showing; the
                // preciousVo post above happens either way.
                if(message.preciousVo.getPreciousFlag() == 1 && !GiftTreasureView.isDialogShowing()){
                    //拿首单才去开宝箱
                    checkOpenThreasure(message.fromUser.userId);
                }
            }
        }

        // 发礼物事件刷新清除礼物数加1
        imHandler.handle(roomFragment, baseImMessage);
        // giftType picks the branch: graffiti, 2 or 4 take the effect path, 1 takes the plain
        // path, and any other value does nothing further.
        int giftType = message.giftType;
        // The default handler has already run, so this return skips only listing, animation,
        // reporting and the welcome chat.
        if (roomFragment.mGiftShowManger == null) return;
        //涂鸦礼物或者连发礼物或者特效礼物 是在全局消息里面做动画
        if (message.isGraffiti() || giftType == 2 || giftType == 4) {
            roomFragment.mGiftShowManger.addMessage(message);
            roomFragment.mGiftAnManager.addAnimation(message, 0);
            HashMap<String , String> map = new HashMap<String , String>(4);
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(message.giftSn);
            // zipType is "1" when the catalog gift's zipUrl is an MP4 URL and "0" otherwise; an
            // unknown gift sn also reports "0".
            boolean zipUrl = gift != null ? GiftUtils.isMp4Url(gift.zipUrl) : false;
            map.put("giftid", message.giftSn);
            map.put("zipType", zipUrl ? "1" : "0");
            map.put("gift_name", message.giftName);
            map.put("room_id", message.roomId);
            ReportUtils.reportEventDelay("/page/live", "gifteffects_receive", "show", map);

            if (gift != null && gift.isArGift()) {
                ReportUtils.createBuild()
                        .page("/page/live")
                        .event("AR_gift_show")
                        .appendExtendInfo("giftSn", message.giftSn)
                        .report();
            }

            //全服推送欢迎

            if (!isMy)
                handleQuickChat(roomFragment, message);

        } else if (giftType == 1) {
            //普通礼物消息不显示
            //显示过滤的消息。礼物盲盒 默认不显示礼物信息
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(message.giftSn);
            // Plain gifts from others are listed when they name a sender; the sender's own appear
            // only for opened type-1 gift boxes or gifts with bizType 2.
            if (!isMy) {
                if (message.fromUser != null) {
                    roomFragment.mGiftShowManger.addMessage(message);
                }
            } else if (gift != null && ((gift.isGiftBox() && message.giftBoxType == 1) ||
                    gift.bizType == 2)) {
                //礼物盲盒如果是自己刚发了，特殊处理显示
                roomFragment.mGiftShowManger.addMessage(message);
            }

            // 礼物盲盒动画
            if (message.giftBoxType == 1) {
                // Type 1 box: the single opened gift named by giftBoxGiftSn is animated with
                // giftBoxGiftNum as its count.
                tryPlayGiftAnimation(roomFragment, message, message.giftBoxGiftSn, message.giftBoxGiftNum);
            } else if (message.giftBoxType == 2 && message.giftBoxDetail != null) {
                // 全部礼物
                for (GiftBoxDetail d : message.giftBoxDetail) {
                    // Type 2 box: each detail entry is animated with its own sn and count, in list
                    // order.
                    tryPlayGiftAnimation(roomFragment, message, d.getGiftSn(), d.getCount());
                }
            }
        }
    }

    /**
     * Animates one gift only when the catalog lists it with giftType 2. The scratch message takes
     * the sender, the receiver, the given sn, the catalog name and the hit count, and it clears
     * the gold amount and every gift-box field so that it plays as an opened plain gift.
     */
    private void tryPlayGiftAnimation(final RoomFragment roomFragment, final RoomGiftMessage message, String giftSn, int newHitNum) {
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSn);
        if (gift != null && gift.giftType == 2) {
            if (cloneRoomGiftMessage == null){
                cloneRoomGiftMessage = new RoomGiftMessage();
            }
            cloneRoomGiftMessage.toUser = message.toUser;
            cloneRoomGiftMessage.fromUser = message.fromUser;
            cloneRoomGiftMessage.giftSn = giftSn;
            cloneRoomGiftMessage.giftName = gift.giftName;
            cloneRoomGiftMessage.newHitNum = newHitNum;
            cloneRoomGiftMessage.giftType = 2;
            cloneRoomGiftMessage.goldNum = 0;
            cloneRoomGiftMessage.isGiftBoxOpen = 1;
            cloneRoomGiftMessage.giftBoxGiftSn = "";
            cloneRoomGiftMessage.giftBoxGiftName = "";
            cloneRoomGiftMessage.giftBoxGiftNum = 0;
            cloneRoomGiftMessage.giftBoxGiftIcon = "";
            cloneRoomGiftMessage.giftBoxDetail = null;
            cloneRoomGiftMessage.giftBoxType = 0;
            cloneRoomGiftMessage.giftBoxZipUrl = "";
            roomFragment.mGiftAnManager.addAnimation(cloneRoomGiftMessage, 0);
        }
    }

    /**
     * 检查并开启宝箱
     *
     */
    private void checkOpenThreasure(int userId){
        // The dialog opens only for a non-empty result while the top activity exists. Both reports
        // are sent for any non-empty result, even when no dialog is shown.
        HttpRequestManager.instance().getGiftTreasureGifts(userId, new RequestCallBack<GiftTreasureGettedBean>() {
            @Override
            public void success(GiftTreasureGettedBean result) {
                if(result != null && result.getResult() != null && !result.getResult().isEmpty()){
                    Activity top = ApplicationUtils.getTaskTop();
                    if(ActivityUtils.checkActivityExist(top)){
                        GiftTreasureGettedDialog.showDialog(top, result);
                    }
                    ReportUtils.createBuild()
                            .page("/page/live")
                            .action("show")
                            .event("treasure_award_show")
                            .report();
                    if(result != null){
                        ReportUtils.createBuild()
                                .page("/page/live")
                                .action("show")
                                .event("treasure_view_show")
                                .report();
                    }
                }

            }

            @Override
            public void error() {
                super.error();
            }
        });
    }

    /**
     * Offers the welcome guide only when the message has the welcome flag, the start config and
     * catalog gift exist, the sender is known, and the local user has info, is below the
     * configured welcome level and has member level 0.
     */
    private void handleQuickChat(final RoomFragment roomFragment, RoomGiftMessage message) {
        if (!message.hasWelcomeFlag) return;
        StartConfigV2 configV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (configV2 == null) return;
        if(message.fromUser == null) return;
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(message.giftSn);
        if (gift == null) return;
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (userInfoBean == null) return;
        // A consumer level that fails to parse stays 0, so it passes the threshold check for any
        // positive welcomeFlagLevel; e.g. "abc" against a threshold of 5 continues.
        int _consumerLevel = 0;
        try {
            _consumerLevel = Integer.parseInt(userInfoBean.consumerLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reaching the threshold ends the flow: level 5 with welcomeFlagLevel 5 gets no guide.
        if (_consumerLevel >= configV2.welcomeFlagLevel) return;
        if (userInfoBean.userMemberLevel != 0) return;

        // The guide is addressed to the gift sender's id and nickname with type 2, using the
        // server's text, room, gold and token; only success is handled here.
        QuickUtils.quickChatConfig(roomFragment.roomId, "WelcomeGiftText", new RequestCallBack<QuickChatWelcomeData>() {
            @Override
            public void success(QuickChatWelcomeData result) {
                QuickChatMsg quickChatMsg = new QuickChatMsg();
                quickChatMsg.anchorNiceName = message.fromUser.nickname;
                quickChatMsg.chat = result.welcomeInfo;
                quickChatMsg.roomId = result.roomId;
                quickChatMsg.welcomeGold = result.welcomeGold;
                quickChatMsg.toId = message.fromUser.userId;
                quickChatMsg.type = 2;
                quickChatMsg.tokenId = result.tokenId;
                roomFragment.mVideoContenView.showQuickChatGuide(quickChatMsg);
            }
        });
    }

}
