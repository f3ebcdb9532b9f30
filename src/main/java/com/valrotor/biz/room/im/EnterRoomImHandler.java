/*
 * Reacts to a user entering the room. It adds the entry to chat through the shared default handler
 * and updates the user heat. For the logged-in user's own entry, it shows the call toast at high
 * heat. Every entry bumps the top view's entrant count. Entries from other users also play the
 * entry, noble-entry and noble-open animations and may offer a welcome quick-chat guide. Mount
 * animations play for anyone but the current user. Most steps check their own view for null, so a
 * missing view only skips that step.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.QuickChatWelcomeData;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.chat.chat_quick.QuickUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;

public class EnterRoomImHandler implements IImHandler {
    /**
     * Shared chat handler; every entry message with data reaches the chat list before any
     * animation runs.
     */
    private DefaultImHandler imHandler;

    public EnterRoomImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        // Expects the frame data to be a RoomEnterMessage or null; null ends handling.
        RoomEnterMessage message = (RoomEnterMessage) frameBody.getData();
        if (message == null) {
            return;
        }
        imHandler.handle(roomFragment, imMessage);

        if (roomFragment != null) {
            roomFragment.setUserHeat(message.heat);
        }

        // 自己进房且热力值大于等于100时，弹出约聊提示
        if (QuAccountManager.getInstance().isLogin()) {
            UserInfoBase base = message.getFromUser();
            // Ids are compared as strings: a userId of 42 becomes "42" to match the account's id.
            if (base != null && String.valueOf(base.userId).equals(QuAccountManager.getInstance().getUserId())) {
                if (roomFragment != null && message.heat >= 100) {
                    roomFragment.showDoCallForHostToastView(message.heat);
                }
            }
        }

        // Counted for every entry, including the user's own.
        if (roomFragment.mTopHostView != null) {
            roomFragment.mTopHostView.addEnterRoomNumber();
        }
        if (roomFragment.mVideoContenView != null) {
            if (roomFragment.mVideoContenView.mRoomAnimateContainView != null) {
                if (message.fromUser != null) {
                    int fromUserId = message.fromUser.userId;
                    // The user's own entry gets none of these effects; only entries from others
                    // animate here.
                    if (!TextUtils.equals(QuAccountManager.getInstance().getUserId(),"" + fromUserId)) {
                        roomFragment.mVideoContenView.mRoomAnimateContainView.enterRoomAnimation(message);
                        EnterRoomFrameAnimationView enterRoomFrameAnimationView = roomFragment.mVideoContenView.enterRoomFrameAnimationView;
                        NobleManager.getInstance().playNobleEnterAnimation(enterRoomFrameAnimationView, message.nobleAnimationConfig);
                        playNobleOpenAnimation(roomFragment, message);
                        showQuickChatGuide(roomFragment, message);
                    }
                }
            }
        }
        // Runs outside the view checks; it only needs the gift animation manager and does its own
        // self check.
        nobleMountAnimation(roomFragment, message);
    }

    /**
     * Offers a welcome quick-chat prompt aimed at the entering user. It needs the welcome flag on
     * the entry, a loaded start config, the user's own info and a sender. It also needs a consumer
     * level below welcomeFlagLevel and a userMemberLevel of 0. Any failed check returns.
     */
    private void showQuickChatGuide(final RoomFragment roomFragment,final RoomEnterMessage roomEnterMessage) {
        if(!roomEnterMessage.hasWelcomeFlag) return;
        StartConfigV2 appStartConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (appStartConfigV2 == null) {
            return;
        }
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (roomEnterMessage.fromUser == null) {
            return;
        }
        int level = 0;
        // A parsed level of 3 with welcomeFlagLevel 5 continues, while 5 returns; an unparsable
        // value such as "abc" stays 0 and passes whenever welcomeFlagLevel is above 0.
        try {
            level = Integer.parseInt(userInfo.consumerLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (level >= appStartConfigV2.welcomeFlagLevel) {
            return;
        }

        if (userInfo.userMemberLevel != 0) {
            return;
        }
        // The request is asynchronous. The callback builds the quick-chat message from the reply
        // and the entering user, with type 1 and the reply's token, then hands it to the video
        // content view.
        QuickUtils.quickChatConfig(roomFragment.roomId, "WelcomeRoomText", new RequestCallBack<QuickChatWelcomeData>() {
            @Override
            public void success(QuickChatWelcomeData quickChatData) {
                QuickChatMsg quickChatMsg = new QuickChatMsg();
                quickChatMsg.anchorNiceName = roomEnterMessage.fromUser.nickname;
                quickChatMsg.chat = quickChatData.welcomeInfo;
                quickChatMsg.roomId = roomFragment.roomId;
                quickChatMsg.welcomeGold = quickChatData.welcomeGold;
                quickChatMsg.toId = roomEnterMessage.fromUser.userId;
                quickChatMsg.type = 1;
                quickChatMsg.tokenId = quickChatData.tokenId;
                roomFragment.mVideoContenView.showQuickChatGuide(quickChatMsg);
            }
        });
    }

    /**
     * Plays only when the entry carries a noble animation config; it passes true as the last flag,
     * where BroadcastImHandler passes false.
     */
    private void playNobleOpenAnimation(RoomFragment roomFragment, RoomEnterMessage message) {
        if (message != null && message.nobleAnimationConfig != null) {
            NobleManager.getInstance().playNobleOpenAnimation(roomFragment.mGiftAnManager, message.nobleAnimationConfig, message.fromUser, true);
        }
    }

    /**
     * Queues the mount animation as a synthetic gift whose giftSn is "noble_in_animation" followed
     * by the URL, so a URL "a.svga" gives "noble_in_animationa.svga". It is skipped when there is
     * no gift manager, no URL, or for the user's own entry.
     */
    private void nobleMountAnimation(RoomFragment roomFragment, RoomEnterMessage message) {
        if (roomFragment.mGiftAnManager != null && !TextUtils.isEmpty(message.mountAnimationUrl)) {
            if (message.fromUser != null && ("" + message.fromUser.userId).equals(QuAccountManager.getInstance().getUserId())) {
                return;
            }
            RoomGiftMessage roomGiftMessage = new RoomGiftMessage();
            roomGiftMessage.giftSn = "noble_in_animation" + message.mountAnimationUrl;
            roomGiftMessage.fromUser = message.fromUser;
            roomFragment.mGiftAnManager.addAnimation(roomGiftMessage, 0);
        }
    }

}
