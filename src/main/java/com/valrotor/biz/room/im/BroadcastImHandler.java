/*
 * Routes all-state broadcast IM messages received in a room. It first marks a message as meant for
 * the host when its target user id matches the room's anchor id. Member notifications then go to
 * the shared DefaultImHandler for the chat list. Every other message is added to the guest
 * all-state list and then handled by broadcast type: a noble-open animation, a host-targeted danmu
 * entry in the chat, a chat entry, or a rank display. The isForHost flag set at the start gates
 * most of these branches.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.noble.NobleManager;

//********************
//公共广播消息
//********************
public class BroadcastImHandler implements IImHandler {

    /**
     * Shared handler that appends messages to the fragment's chat list; publicChatMsg uses it only
     * when it is non-null.
     */
    DefaultImHandler defaultImHandler;

    public BroadcastImHandler(DefaultImHandler defaultImHandler) {
        this.defaultImHandler = defaultImHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        // Expects the frame body to be present; null data, or data that is not an all-state
        // message, is dropped.
        BaseMessage data = imMessage.getFrameBody().getData();
        if (data == null) {
            return;
        }
        if (data instanceof BaseAllStateMessage) {
            BaseAllStateMessage stateMessage = (BaseAllStateMessage) data;
            if (stateMessage.toUser != null) {
                // Both ids are turned into strings before comparing, so a target id 1001 and an
                // anchor id 1001 match as "1001" equals "1001".
                String toId = "" + stateMessage.toUser.userId;
                String hostId = "" + roomFragment.mZhuboUserId;
                if (toId.equals(hostId)) {
                    stateMessage.isForHost = true;
                }
            }
            // Member notifications skip the guest list and the type switch; they reach the chat
            // only when isForHost was set above.
            if ("MemberNotifyOpen".equals(imMessage.getFrameBody().getAction())) {
                publicChatMsg(roomFragment, imMessage, stateMessage);
            } else {
                // Every other broadcast is added to the guest all-state list first, whatever its
                // type, as long as the video content view exists.
                if (roomFragment.mVideoContenView != null) {
                    roomFragment.mVideoContenView.addToAllStateListForGuest(data);
                }
                int broadCastType = stateMessage.broadCastType;
                switch (broadCastType) {
                    case 1:
                        nobleOpenAnimation(roomFragment, data);
                        break;
                    case 2:
                    case 4:
                        daLaBa(roomFragment, data);
                        break;
                    case 11:
                        // For this type the message goes to chat only when aimed at the host;
                        // publicChatMsg checks the same flag again.
                        if (stateMessage.isForHost) {
                            publicChatMsg(roomFragment, imMessage, stateMessage);
                        }
                        break;
                    case 6:
                        displayRankNo1(roomFragment, stateMessage);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the top-rank display only for host-targeted messages and only while the video content
     * view exists.
     */
    private void displayRankNo1(RoomFragment roomFragment, BaseAllStateMessage stateMessage) {
        if (stateMessage.isForHost && roomFragment.mVideoContenView != null) {
            roomFragment.mVideoContenView.displayRankNo1(stateMessage);
        }
    }

    /**
     * Reuses the default handler so the message lands in the chat list unchanged; messages not
     * aimed at the host are dropped.
     */
    private void publicChatMsg(RoomFragment roomFragment, UqImMessage imMessage, BaseAllStateMessage stateMessage) {
        if (defaultImHandler != null && stateMessage.isForHost) {
            defaultImHandler.handle(roomFragment, imMessage);
        }
    }

    //*********************
    // 贵族开通播报
    //*********************
    private void nobleOpenAnimation(RoomFragment roomFragment, BaseMessage data) {
        // No animation when the broadcast came from the logged-in user (ids compared as strings)
        // or when it targets the host.
        if (data.fromUser != null && ("" + data.fromUser.userId).equals(QuAccountManager.getInstance().getUserId())) {
            return;
        }
        BaseAllStateMessage message = (BaseAllStateMessage) data;
        if (message.isForHost) {
            return;
        }
        // Passes false as the last flag, where the room-entry path in EnterRoomImHandler passes
        // true.
        NobleManager.getInstance().playNobleOpenAnimation(roomFragment.mGiftAnManager, message.nobleAnimationConfig, data.fromUser, false);
    }

    /**
     * Rebuilds the broadcast as a danmu chat message when it targets the room's anchor, so it
     * appears in the chat list like an ordinary danmu.
     */
    private void daLaBa(RoomFragment roomFragment, BaseMessage data) {
        BaseAllStateMessage message = (BaseAllStateMessage) data;
        UserInfoBase toUser = message.toUser;
        if (toUser != null) {
            // Uses a numeric comparison here, unlike the string comparison in handle; broadcasts
            // to any other user add nothing.
            if (toUser.userId == roomFragment.mZhuboUserId) {
                DanMuMessage danmuMsg = new DanMuMessage();
                danmuMsg.setRoomId(roomFragment.roomId);
                danmuMsg.setContent(message.content);
                if (roomFragment.mHostRoomVo != null) {
                    // Copies the anchor user group only when host room data is loaded; otherwise
                    // the field keeps its default.
                    danmuMsg.anchorUserGroup = roomFragment.mHostRoomVo.anchorUserGroup;
                }
                danmuMsg.fromUser = data.fromUser;
                // A new frame is built with the room id, the danmu data and the danmu action, so
                // the chat list treats it like a received danmu frame.
                UqImMessage uqImMessage = new UqImMessage();
                FrameBody frameBody = new FrameBody();
                frameBody.roomId = roomFragment.roomId;
                frameBody.setData(danmuMsg);
                frameBody.setAction(MessageActions.ACTION_DANMU_MESSAGE);
                uqImMessage.setFrameBody(frameBody);
                roomFragment.putChatList(uqImMessage);
            }
        }
    }
}
