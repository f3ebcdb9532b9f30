/*
 * Dispatches Handler messages for the live-room screen to the RoomFragment it was built with,
 * reaching that fragment only through a weak reference. Each message is routed by its what code.
 * Arrived IM messages go to ImMsgHandler, and a fixed set of codes is handled inline by calling
 * the fragment, its HTTP manager or its views. Every other code falls through to EventMsgHandler.
 * Both delegates are created in the constructor, and every path gets the fragment as resolved at
 * dispatch time.
 */
package com.valrotor.biz.room;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import java.lang.ref.WeakReference;

public class RoomHandler extends Handler {

    /**
     * Weak, so queued or delayed messages do not keep the fragment alive; it is read again on
     * every dispatch.
     */
    WeakReference<RoomFragment> mFragment;
    private ImMsgHandler imMsgHandler;
    private EventMsgHandler eventMsgHandler;

    public RoomHandler(RoomFragment fragment) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so every
        // case below runs on that thread.
        super();
        mFragment = new WeakReference<>(fragment);
        imMsgHandler = new ImMsgHandler(this);
        eventMsgHandler = new EventMsgHandler(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RoomFragment fragment = mFragment.get();
        // Guards every case, since each branch dereferences the fragment or its activity: a
        // collected fragment, or one no longer attached to an activity, turns the message into a
        // no-op.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        int what = msg.what;
        switch (what) {
            case HandlerWhats.MESSAGE_ARRIVED:
                imMsgHandler.handle(fragment, msg);
                break;
            // The three danmu send cases (broadcast, VIP broadcast and plain) build the same
            // request: msg.obj as the text, the room id, the anchor id as a string and the
            // signed-in user's id. They differ only in the last type argument.
            case HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST:
                String content = (String) msg.obj;
                String ownerId = QuAccountManager.getInstance().getUserId();
                fragment.mHttpManager.sendDanMuMessage(
                        fragment.roomId, content,"" + fragment.mZhuboUserId,  ownerId, "3");
                break;
            case HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST_VIP:
                String content4 = (String) msg.obj;
                String ownerId4 = QuAccountManager.getInstance().getUserId();
                fragment.mHttpManager.sendDanMuMessage(
                        fragment.roomId, content4,"" + fragment.mZhuboUserId,  ownerId4, "4");
                break;
            case HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU:
                // 显示喇叭弹幕
                DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
                fragment.mVideoContenView.upDataDanmuLabaView(danMuMessage);
                break;
            case HandlerWhats.MESSAGE_lIANMAI_REPLY:
                String recipientName = (String) msg.obj;
                fragment.mHttpManager.sendReplyLianmaiMessage(fragment.roomId, recipientName);
                break;
            case HandlerWhats.MESSAGE_HISTORY_ADDED:
                fragment.refreshHistoryList();
                break;
            case HandlerWhats.MSG_HOST_ATTENTION_MESS:
                // Clears any other queued follow messages, so a burst of posts triggers one
                // follow; a payload that is not a FollowInfoMsg is ignored.
                removeMessages(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                if (msg.obj instanceof FollowInfoMsg){
                    fragment.followUser((FollowInfoMsg)msg.obj);
                }
                break;
            case HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE:
                // Removes pending kick-out messages through the fragment's own handler reference,
                // then sends the request for the user id in msg.obj.
                fragment.mHandler.removeMessages(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                String recipientId = (String) msg.obj;
                fragment.mHttpManager.sendKickOutMessage(fragment.roomId, recipientId);
                break;
            case HandlerWhats.MSG_HOST_CANCE_ATTENTION_MESS:
                // Pending cancel-follow messages are cleared the same way before the confirmation
                // dialog opens for the user id in msg.obj.
                removeMessages(HandlerWhats.MSG_HOST_CANCE_ATTENTION_MESS);
                fragment.showCancelFollowDialog((String) msg.obj);
                break;
            case HandlerWhats.MESSAGE_FANS_DIALOG:
                fragment.showFansDialog();
                break;
            case HandlerWhats.MESSAGE_FANS_LEVEL_H5:
                Boolean fromReceiveLightRed = (Boolean) msg.obj;
                fragment.showFansLevelH5(fromReceiveLightRed);
                break;
            case HandlerWhats.MESSAGE_SHOW_FANS_INVITATION_DIALOG:
                // The invitation dialog gets a fixed first argument of 1 and the sender's arg1 as
                // its second.
                fragment.showFansGuideDialog(1, msg.arg1);
                break;
            case HandlerWhats.MESSAGE_ROOM_CLOSE_TIME_DOWN_END:
                FragmentActivity activity = fragment.getActivity();
                // Moving on to the next live happens only inside LiveActivity; in any other
                // activity the countdown end does nothing.
                if (activity instanceof LiveActivity) {
                    LiveActivity activity1 = (LiveActivity) activity;
                    activity1.nextLive(false);
                }
                break;
            case HandlerWhats.MESSAGE_CHAT_SCENE_TYPE_STAY_SHOW:
                // Not routed to the fragment: posts a stay-scene chat-guide event on the event
                // bus.
                EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_STAY));
                break;
            case HandlerWhats.MSG_ROOM_HIDE_INPUTPOP_WHAT:
                fragment.mBottomView.hideInputWindow();
                break;
            case HandlerWhats.MESSAGE_SHOW_SOCIAL_REWARD_DIALOG:
                fragment.showSocialSendDialog();
                break;
            case HandlerWhats.MESSAGE_SHOW_SOCIAL_REBATE_DIALOG:
                fragment.showSocialGuideDialog();
                break;
            case HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE:
                fragment.showUserDialog((String) msg.obj);
                break;
            case HandlerWhats.MESSAGE_ROOM_USERINFO_MESSAGE:
                RoomUserInfoBean userInfoBean = (RoomUserInfoBean) msg.obj;
                // The info is stored as host info only when its user id equals this room's id; the
                // view is updated with it either way.
                if (fragment.roomId.equals(userInfoBean.getUserId())){
                    fragment.mHostUserInfo = userInfoBean;
                }
                fragment.updateInfo(userInfoBean);
                break;
            case HandlerWhats.MESSAGE_SEND_WHISPERINGS:
                WhisperingsBean whisperingsBean = (WhisperingsBean) msg.obj;
                fragment.mHttpManager.sendWhisperingMessage(whisperingsBean, fragment.roomId);
                break;
            case HandlerWhats.MSG_ROOM_BLACK_WHAT:
            {
                String blackUserId = (String) msg.obj;
                // The user id arrives as a string and is parsed to a long before the blacklist
                // request.
                fragment.mHttpManager.requestBlackData(Long.valueOf(blackUserId), "");
            }
                break;
            case HandlerWhats.MSG_ROOM_SHOW_LIST_WHAT:
                fragment.showOnlineUserListPopupWindow();
                break;
            case HandlerWhats.MSG_ROOM_SHOW_INPUTPOP_WHAT:
            {
                String inputText = (String) msg.obj;
                fragment.mBottomView.showInputWindowForDelay(inputText, "", false, false);
            }
                break;
            case HandlerWhats.MSG_ROOM_CANCEL_BLACK_WHAT:
            {
                String cancelBlackUserId = (String) msg.obj;
                // Long.valueOf throws for a null or non-numeric id, and then no request is made;
                // that exception, and any thrown by the request, is caught and ignored.
                try {
                    fragment.mHttpManager.requestCancelBlackData(Long.valueOf(cancelBlackUserId));
                } catch (Exception e) {
                    // invalid user id, ignore
                }
            }
                break;
            case HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT:
                fragment.upBlackStaus((Boolean) msg.obj);
                break;
            case HandlerWhats.MSG_SUPER_BANNED_ACOUNT_WHAT:
            {
                // Pending ban-account messages are cleared first, so only this one is sent, for
                // the user id in msg.obj.
                removeMessages(HandlerWhats.MSG_SUPER_BANNED_ACOUNT_WHAT);
                String recipientId1 = (String) msg.obj;
                fragment.mHttpManager.sendSuperForbiddenAccountMessage(fragment.roomId, recipientId1);
            }
                break;
            case HandlerWhats.MSG_SUPER_ADMIN_WHAT:
                // The four super-admin room actions below carry no payload; each sends the room id
                // and the anchor id converted to a string.
                fragment.mHttpManager.sendSuperAlarmMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case HandlerWhats.MSG_SUPER_CANCEL_ADMIN_WHAT:
                fragment.mHttpManager.sendSuperAbortAlarmMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case HandlerWhats.MSG_SUPER_CLOSE_ROOM_WHAT:
                fragment.mHttpManager.sendSuperCloseRoomMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case HandlerWhats.MSG_SUPER_BANNER_LIVE_WHAT:
                fragment.mHttpManager.sendSuperForbiddenOpenRoomMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case HandlerWhats.MSG_SUPER_BANNER_ENTER_ROOM_WHAT:
            {
                // Pending ban-entry messages are cleared before the request for the user id in
                // msg.obj.
                removeMessages(HandlerWhats.MSG_SUPER_BANNER_ENTER_ROOM_WHAT);
                String userId2 = (String) msg.obj;
                fragment.mHttpManager.sendSuperForbiddenVisitRoomMessage(fragment.roomId, userId2);
            }
                break;
            case HandlerWhats.MESSAGE_SEND_DANMU:
                String content2 = (String) msg.obj;
                String ownerId2 = QuAccountManager.getInstance().getUserId();
                fragment.mHttpManager.sendDanMuMessage(fragment.roomId, content2,"" + fragment.mZhuboUserId, ownerId2, "2");
                break;
            // The empty case consumes this code here, so it never reaches EventMsgHandler.
            case HandlerWhats.MSG_ROOM_DOUBLE_CLOSE:

                break;

            case HandlerWhats.MESSAGE_MODIFY_NICKNAME:
                fragment.requestNeedModify();
                break;

            case HandlerWhats.MESSAGE_PIP_STAY:
                fragment.notifyAnchor();
                break;

            case HandlerWhats.MESSAGE_REPORT_WATCH_DOT:
                fragment.reportWatchDot();
                break;
            case HandlerWhats.MESSAGE_PIP_TASK_GUIDE:
                fragment.notifyPipGiftGuide();
                break;
            // Any code not matched above goes to EventMsgHandler with the same fragment and
            // message.
            default:
                eventMsgHandler.handle(fragment, msg);
                break;
        }

    }
}
