/*
 * Dispatches a live room's UI work and outgoing requests, all driven by Handler messages keyed on
 * their what code. Callers post requests such as sending gifts, chat, danmu, follows, reports or
 * moderation actions; the handler fills in the room id or anchor id from the fragment and forwards
 * them to its HTTP manager. Incoming IM messages arrive under MESSAGE_ARRIVED and are routed by
 * their frame action string into chat, gift, mic-link, moderation and room-state updates. The
 * fragment is held only weakly, and every message is dropped once it has been collected or its
 * activity no longer exists.
 */
package com.valrotor.live.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.GiftOutReuestBean;
import com.valrotor.common_define.beans.JubaoContentBean;
import com.valrotor.common_define.beans.NewTaskOpenBean;
import com.valrotor.common_define.beans.RoomActivityH5Bean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomUserInfoBean;
import com.valrotor.common_define.beans.SerializableObject;
import com.valrotor.common_define.beans.ShutUpParams;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.BannerListMessage;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.common_define.beans.im.HistoryMsg;
import com.valrotor.common_define.beans.im.JoinFansMessage;
import com.valrotor.common_define.beans.im.RoomActivityMessage;
import com.valrotor.common_define.beans.im.RoomEnterMessage;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.beans.im.RoomListMessage;
import com.valrotor.common_define.beans.im.RoomRankListMessage;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.common_define.beans.im.RoomStreamInfoMessage;
import com.valrotor.common_define.beans.im.UserLightListMessage;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.common_define.event.MicLinkEvent;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.bean.event.JoinRoomErrorEvent;
import com.valrotor.live.im.msg.IMLocalMsgFactory;
import com.valrotor.live.live.LiveEvent;
import com.valrotor.live.live.follow.ExitWithFollowDialog;
import com.valrotor.live.live.follow.FollowUtils;
import com.valrotor.live.privatemsg.RoomPrivateChartListActivity;
import com.valrotor.live.widget.ToastView;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Handler that works on RoomFragment fields directly. The constructor calls the implicit
 * no-argument Handler constructor, so messages run on the Looper of the thread that created it,
 * and every fragment view access below relies on that.
 */
public class MyHandler extends Handler {

     /**
      * Weak so that queued or delayed messages do not keep a destroyed fragment alive;
      * handleMessage reads it once per message and skips the whole switch when it is null.
      */
     WeakReference<RoomFragment> mFragment;

    /**
     * Package-private, so it is built from inside the fragment's package, with the fragment whose
     * fields it will read and write.
     */
    MyHandler(RoomFragment f) {
        mFragment = new WeakReference<>(f);
    }


    private void handleMessageCustomContent(@NonNull MessageCustomContent customContent) {
    }

    private void handleOpenRoom() {
    }

    /**
     * Appends a public chat IM message to the room's chat list; if the video content view is not
     * created yet, the message is dropped rather than queued.
     */
    private void handlePublicChatMsg(@NonNull RoomFragment fragment, @NonNull MessageCustomContent customContent){
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addChartMessage(customContent);
        }
    }

    private void handleFollowMsg() {
    }

    /**
     * Handles an account-ban broadcast for the room. The notice is always added to chat first, so
     * every viewer sees it. Only when a user is logged in and the banned user's id matches that
     * user does it show the ban toast, stop playback and close a LiveActivity, then log the
     * account out and open the login screen.
     */
    private void handleSuperBannerAccountRoom(@NonNull RoomFragment fragment, @NonNull MessageCustomContent customContent) {
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if(frameBody == null) {
            return;
        }
        // The frame data is cast to RoomShutUpMessage, so this action's payload must deserialize
        // to that type or the cast throws.
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage)frameBody.getData();
        if(roomShutUpMessage == null) {
            return;
        }
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addChartMessage(customContent);
        }

        // Logged-in state and the current id come from UqAccountManager here, while the other ban
        // and kick handlers read UserManager.
        if(!UqAccountManager.getInstance().isLogin()){
            return;
        }

        UserInfoBase userInfoBase = roomShutUpMessage.toUser;
        if(userInfoBase == null){
            return;
        }
        String currentUserId = UqAccountManager.getInstance().getUserId();
        // The numeric id is turned into a String by concatenating it with an empty string, so a
        // toUser id of 42 matches a stored current id of "42".
        if(currentUserId != null && currentUserId.equals(""+ userInfoBase.getUserId())){
            FragmentActivity activity = fragment.getActivity();
            if(activity instanceof LiveActivity){
                LiveActivity liveActivity = (LiveActivity)activity;
                ToastView.showCenterToast(liveActivity, R.string.freeze_id_tip, Toast.LENGTH_LONG);
                liveActivity.stopPlay();
                liveActivity.finish();
            }
            // Logout runs even when the host activity is not a LiveActivity, so the session ends
            // whatever screen holds the fragment; the login screen opens only when an activity is
            // still attached.
            UqAccountManager.getInstance().logout(activity);
            if(activity != null) {
                LoginUiKit.toLogin(activity);
            }
        }
    }

    /**
     * Handles a room-entry ban. It adds the notice to chat, and if the banned user is the
     * logged-in user and the host is a LiveActivity, it shows the forbidden-entry toast, stops
     * playback and finishes the activity. Unlike the account ban, the user stays logged in.
     */
    private void handleSupperBannerEnterRoom(@NonNull RoomFragment fragment, @NonNull MessageCustomContent customContent) {
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if(frameBody == null) {
            return;
        }
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage)frameBody.getData();
        if(roomShutUpMessage == null) {
            return;
        }
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addChartMessage(customContent);
        }

        if(!UserManager.getInstance().isLogin()){
            return;
        }

        UserInfoBase userInfoBase = roomShutUpMessage.toUser;
        if(userInfoBase == null){
            return;
        }
        String currentUserId = UserManager.getInstance().getUserId();
        if(currentUserId != null && currentUserId.equals(""+userInfoBase.getUserId())){
            FragmentActivity activity = fragment.getActivity();
            if(activity instanceof LiveActivity){
                LiveActivity liveActivity = (LiveActivity)activity;
                ToastView.showCenterToast(liveActivity, R.string.forbid_enter_room_tip, Toast.LENGTH_LONG);
                liveActivity.stopPlay();
                liveActivity.finish();
            }
            return;
        }
    }

    /**
     * Decides whether pressing back should offer a follow prompt. It returns true only when every
     * check passes: the anchor is not followed yet, the room id is known, the host is a
     * LiveActivity that has not shown the prompt for this room, an entry time was recorded, and
     * the time spent in the room is strictly over the FollowUtils threshold. For example, entry at
     * 10000 ms and now at 70000 ms gives 60000 ms, which shows the prompt only if the threshold is
     * below 60000.
     */
    private boolean needShowExitWithFollowDialog(@NonNull RoomFragment fragment) {
        if(fragment.followed) {
            return false;
        }
        String roomId = fragment.roomId;
        if(roomId == null) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof LiveActivity) {
            if(((LiveActivity)activity).isShowedExitWithFollowDialog(roomId)) {
                return false;
            }
        } else {
            return false;
        }

        long beginTime = fragment.enterRoomTimeForExitWithFollow;
        // A zero or negative start time means no entry time was recorded for this visit, so the
        // prompt is not offered.
        if(beginTime <= 0) {
            return false;
        }
        long usedTime = System.currentTimeMillis() - beginTime;
        if(usedTime > FollowUtils.getShowExitWithFollowDialogTime()) {
            return true;
        }
        return false;
    }

    /**
     * Records in the LiveActivity that the prompt has been shown for this room.
     * needShowExitWithFollowDialog reads that flag, so later back presses close the video instead
     * of prompting again.
     */
    private void saveShowedExitWithFollowDialog(@NonNull RoomFragment fragment) {
        String roomId = fragment.roomId;
        if(roomId == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof LiveActivity) {
            ((LiveActivity)activity).saveShowedExitWithFollowDialog(roomId);
        }
    }

    /**
     * Builds the dialog's data from the fragment's anchor head, name and id and the room id, logs
     * a follow-click event tagged "attention_retain", and shows the dialog under the fragment
     * manager tag "exitWithFollow".
     */
    private void showExitWithFollowDialog(@NonNull RoomFragment fragment) {
        ExitWithFollowDialog.ExitWithFollowInfo info = new ExitWithFollowDialog.ExitWithFollowInfo();
        info.head = fragment.zhuboHead;
        info.roomId = fragment.roomId;
        info.userId = fragment.mZhuboUserId;
        info.name = fragment.mZhuboName;
        FollowUtils.eventClickFollow("attention_retain", "" + fragment.mZhuboUserId);
        ExitWithFollowDialog.showExitWithFollowDialog(fragment.getFragmentManager(), "exitWithFollow", info);
    }

    /**
     * Handles a kick-out broadcast. It adds the notice to chat, and when the kicked user is the
     * logged-in user inside a LiveActivity, it stops playback, finishes the activity and posts a
     * JoinRoomErrorEvent with the server message and code 1002 on the default EventBus.
     */
    private void handleKickout(@NonNull RoomFragment fragment, @NonNull MessageCustomContent customContent) {
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if(frameBody == null) {
            return;
        }
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage)frameBody.getData();
        if(roomShutUpMessage == null) {
            return;
        }
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addChartMessage(customContent);
        }

        if(!UserManager.getInstance().isLogin()){
            return;
        }

        UserInfoBase userInfoBase = roomShutUpMessage.toUser;
        if(userInfoBase == null){
            return;
        }
        String currentUserId = UserManager.getInstance().getUserId();
        if(currentUserId != null && currentUserId.equals(""+userInfoBase.getUserId())){
            FragmentActivity activity = fragment.getActivity();
            if(activity instanceof LiveActivity){
                LiveActivity liveActivity = (LiveActivity)activity;
                liveActivity.stopPlay();
                liveActivity.finish();
                EventBus.getDefault().post(new JoinRoomErrorEvent(roomShutUpMessage.message, 1002));
            }
            return;
        }
    }

    /**
     * Central dispatcher. Each case reads msg.obj as the type its sender is expected to put there,
     * so a wrong payload type throws a ClassCastException on the handler's thread. Several cases
     * cast getActivity() to LiveActivity without checking, which assumes the fragment lives in
     * that activity.
     */
    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage does nothing, so this call has no effect on the dispatch
        // below.
        super.handleMessage(msg);
        // The local name shadows the field; from here on it is the strong reference, which keeps
        // the fragment reachable for the rest of this message.
        RoomFragment mFragment = this.mFragment.get();
        // Messages that arrive after the fragment is collected or its activity is gone are
        // silently dropped, including pending network callbacks.
        if( mFragment != null && ActivityUtils.checkActivityExist(mFragment.getActivity())) {
            switch (msg.what) {
                // The user id travels as a String and is parsed with Long.valueOf, so a
                // non-numeric id throws here, unlike the cancel-black case, which catches it.
                case HandlerWhats.MSG_ROOM_BLACK_WHAT: {
                    String blackUserId = (String) msg.obj;
                    mFragment.mHttpManager.requestBlackData(Long.valueOf(blackUserId), "");
                    break;
                }
                case HandlerWhats.MESSAGE_ENTER_ROOM_FAILED: // join room error code
                    // Clears any other queued enter-room failures, so a burst of failures is
                    // handled once.
                    this.removeMessages(HandlerWhats.MESSAGE_ENTER_ROOM_FAILED);
                    // The payload is unboxed from an Integer; codes other than 1000 and 1001 fall
                    // through without any action.
                    int errorCode = (int) msg.obj;
                    if (errorCode == 1000) {//禁止访问
                        // Code 1000 shows the forbidden-entry toast, stops playback and finishes
                        // the activity.
                        ToastView.showCenterToast(mFragment.getActivity(), R.string.forbid_enter_room_tip, Toast.LENGTH_LONG);
                        ((LiveActivity)mFragment.getActivity()).stopPlay();
                        mFragment.getActivity().finish();
                    } else if (errorCode == 1001) { //直播结束

                        // Code 1001 hides gift UI, fills the end view with the fragment's room
                        // data and shows it while the activity stays open, then stops playback.
                        mFragment.mVideoContenView.hideGift();
                        mFragment.mEndView.setHostData(mFragment.mData);
                        mFragment.mEndView.setVisibility(View.VISIBLE);
                        ((LiveActivity) mFragment.getActivity()).stopPlay();
                    }
                    break;
                // Completes a gift request from the gift panel by setting the receiver to the
                // anchor, the room to this room and the gift source to 1 before sending. A null
                // payload is ignored.
                case HandlerWhats.MESSAGE_SEND_GIFT:
                    if (msg.obj != null) {
                        GiftOutReuestBean giftOutReuestBean = (GiftOutReuestBean) msg.obj;
                        giftOutReuestBean.setReceiveId("" + mFragment.mZhuboUserId);
                        giftOutReuestBean.setRoomId(mFragment.roomId);
                        giftOutReuestBean.setGiftSources(1);
                        mFragment.mHttpManager.sendGift(giftOutReuestBean);
                    }
                    break;
                // Also sends a gift, but only sets the source to 1 and keeps whatever receiver and
                // room the sender already put on the request.
                case 289:
                    if (msg.obj != null) {
                        GiftOutReuestBean drawGiftOutReuestBean = (GiftOutReuestBean) msg.obj;
                        drawGiftOutReuestBean.setGiftSources(1);
                        mFragment.mHttpManager.sendGift(drawGiftOutReuestBean);
                    }
                    break;
                // The gift list request passes msg.arg1 through unchanged, and the matching result
                // case below passes its arg1 on to refreshGiftList.
                case HandlerWhats.MESSAGE_GIFT_LIST_ROOM:
                    mFragment.mHttpManager.getRoomGift(msg.arg1);
                    break;
                // Sends chat text to this room with msg.arg1 as an extra argument; the case just
                // below sends the same kind of text without it.
                case HandlerWhats.MSG_PUBLIC_MESSAGE:
                    String chatText = (String) msg.obj;
                    mFragment.mHttpManager.sendChartMessage(mFragment.roomId, chatText, msg.arg1);
                    break;
                case 277:
                    String chatMessage = (String) msg.obj;
                    mFragment.mHttpManager.sendChartMessage(mFragment.roomId, chatMessage);
                    break;

                // Sends a danmu to this room, addressed to the anchor id, with the user id taken
                // from UserManager's request header as the sender id.
                case HandlerWhats.MESSAGE_SEND_DANMU:
                    String danMessage = (String) msg.obj;
                    String uniqueID = UserManager.getInstance().getRequestHeader().getUserId();
                    mFragment.mHttpManager.sendDanMuMessage(mFragment.roomId, danMessage, mFragment.mZhuboUserId + "", uniqueID);
                    break;
                // Both this what and MESSAGE_ARRIVAL_DANMU feed a DanMuMessage into the same danmu
                // view update.
                case HandlerWhats.MESSAGE_DANMU_ROOM:
                    DanMuMessage danMuShowMessage = (DanMuMessage) msg.obj;
                    mFragment.mVideoContenView.upDataDanmuView(danMuShowMessage);
                    break;
                // Reached when the IM branch re-posts an incoming danmu action as a new message.
                case HandlerWhats.MESSAGE_ARRIVAL_DANMU:
                    DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
                    mFragment.mVideoContenView.upDataDanmuView(danMuMessage);
                    break;
                // Shows a DanMuMessage in the separate laba danmu view.
                case HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU:
                    DanMuMessage danMuLBMessage = (DanMuMessage) msg.obj;
                    mFragment.mVideoContenView.upDataDanmuLabaView(danMuLBMessage);
                    break;
                // Same flow as a plain danmu send, through the laba endpoint.
                case HandlerWhats.MESSAGE_SEND_LABA_DANMU:
                    String danLabaMessage = (String) msg.obj;
                    String laBauniqueID = UserManager.getInstance().getRequestHeader().getUserId();
                    mFragment.mHttpManager.sendDanMuLabaMessage(mFragment.roomId, danLabaMessage, mFragment.mZhuboUserId + "", laBauniqueID);

                    break;
                // The payload is another room id, sent together with this fragment's room id to
                // reply to a link-mic request.
                case HandlerWhats.MESSAGE_lIANMAI_REPLY:
                    String roomId = (String) msg.obj;
                    mFragment.mHttpManager.sendReplyLianmaiMessage(mFragment.roomId, roomId);
                    break;
                // Ends the mic link by leaving the channel on the LiveActivity.
                case HandlerWhats.MESSAGE_lIANMAI_CANCEL:
                    ((LiveActivity) mFragment.getActivity()).leaveChannel();
                    break;
                // This what carries one of two payloads. An Integer is the unread private-message
                // count and toggles the red dot on the private-message icon; a
                // MessageCustomContent is an IM message dispatched by its action below. Any other
                // payload does nothing.
                case HandlerWhats.MESSAGE_ARRIVED: // unread private message count or an IM message
                    MessageCustomContent customContent = null;
                    if (msg.obj instanceof Integer) {
                        int unreadCount = (Integer) msg.obj;
                        if (mFragment.mSixinImg != null) {
                            // Any count above zero shows the dot, and zero or a negative count
                            // hides it.
                            if (unreadCount > 0) {
                                mFragment.mSixinImg.setHasRedPoint(true);
                            } else {
                                mFragment.mSixinImg.setHasRedPoint(false);
                            }
                        }
                    } else if (msg.obj instanceof MessageCustomContent) {
                        customContent = (MessageCustomContent) msg.obj;

                    }
                    if (customContent != null) {
                        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
                        if (frameBody == null) {
                            // A return here ends handleMessage early; since nothing runs after the
                            // switch, it has the same effect as a break.
                            return;
                        }

                        String action = frameBody.getAction();
                        if(TextUtils.isEmpty(action)){
                            return;
                        }
                        // All five link-mic actions share this branch. Only linkMicSuccess is also
                        // shown in chat, and every one is posted as a MicLinkEvent when its
                        // payload carries link-mic data.
                        if (action.equals("linkMicAccept")
                                || action.equals("linkMicSuccess")
                                || action.equals("linkMicExit")
                                || action.equals("linkMicEnable")
                                || action.equals("linkMicFail")) {

                            if (action.equals("linkMicSuccess")) {
                                if (mFragment != null && mFragment.mVideoContenView != null) {
                                    mFragment.mVideoContenView.addChartMessage(customContent);
                                }
                            }

                             // The instanceof test also rules out null, and the event is posted
                             // only when the inner linkMic object is present, so subscribers
                             // always receive a filled MicLinkMessage.
                             if (frameBody.getData() != null && frameBody.getData() instanceof MicLinkMessage) {
                                 MicLinkMessage dataMicLink = (MicLinkMessage) frameBody.getData();
                                 if (dataMicLink != null && dataMicLink.linkMic != null) {
                                     EventBus.getDefault().post(new MicLinkEvent(action, dataMicLink));
                                 }

                            }

                        } else if (action.equals(MessageActions.ACTION_OPENOOM)) {                //开启直播间的消息

                            handleOpenRoom();

                        } else if (action.equals(MessageActions.ACTION_PUBLIC_CHART_MESSAGE)) {

                            handlePublicChatMsg(mFragment, customContent);

                        } else if (action.equals(MessageActions.ACTION_PRIVATE_CHART_MESSAGE)) {            //私信消息
                        } else if (action.equals(MessageActions.ACTION_FOLLOW_MESSAGE)) {

                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }


                        } else if (action.equals(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE)) {


                        } else if (action.equals(MessageActions.ACTION_SENDGIFT_MESSAGE)) {

                            // Copies anchorMoney from the gift message onto the recipient user
                            // before refreshing the fans-level H5 page, so that page sees the
                            // anchor's updated total.
                            RoomGiftMessage roomGiftMessage = (RoomGiftMessage) customContent.getFrameBody().getData();
                            if (roomGiftMessage != null && roomGiftMessage.toUser != null) {
                                UserInfoBase h5User = roomGiftMessage.toUser;
                                h5User.setAnchorMoney(roomGiftMessage.anchorMoney);
                                mFragment.refreshFansLevelH5Data(h5User);
                            }

                            // Keeps the cached anchor data in step with the levels carried on the
                            // gift recipient; this is skipped when room data or its anchor data is
                            // not loaded yet.
                            if (roomGiftMessage != null && roomGiftMessage.toUser != null && mFragment.mData != null && mFragment.mData.getAnchorData() != null ) {
                                UserInfoBase toUser = roomGiftMessage.toUser;
                                AnchorData anchorData = mFragment.mData.getAnchorData();
                                anchorData.setAnchorLevel(Integer.valueOf(toUser.getAnchorLevel()));
                                anchorData.setRichLevel(Integer.valueOf(toUser.getRichLevel()));
                            }


                            // The gift notice is added to chat before the null check below, so
                            // chat gets it even when the payload is missing.
                            if (mFragment.mVideoContenView != null) {
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }
                            if (roomGiftMessage == null) {
                                return;
                            }
                            // Routing by gift type: type 3 does nothing more here; type 2 goes to
                            // both the gift banner queue and the animation queue; any other type
                            // goes only to the banner queue, and only when the sender is not the
                            // current user. For example, a fromUser id of 42 with a current id of
                            // "42" skips the banner.
                            int giftType = roomGiftMessage.giftType;
                            if (giftType == 3) {
                            } else if (giftType == 2) {
                                mFragment.mGiftShowManger.addMessage(roomGiftMessage);
                                mFragment.mGiftAnManager.addAnimation(roomGiftMessage);
                            } else {
                                if (!TextUtils.equals("" + roomGiftMessage.getFromUser().userId, UserManager.getInstance().getUserId())) {
                                    mFragment.mGiftShowManger.addMessage(roomGiftMessage);
                                }

                            }


                        } else if (action.equals(MessageActions.ACTION_SENDGIFTBOARD_MESSAGE)) {
                            // The board gift message is added to the content view's all-state list
                            // for guests; nothing is added to chat.
                            RoomGiftMessage roomGiftMessage = (RoomGiftMessage) customContent.getFrameBody().getData();
                            if (roomGiftMessage != null) {
                                mFragment.mVideoContenView.addToAllStateListForGuest(roomGiftMessage);
                            }


                        } else if (action.equals(MessageActions.ACTION_DANMU_MESSAGE)) {         //弹幕
                            // The danmu is re-posted to this same handler as
                            // MESSAGE_ARRIVAL_DANMU, so it is drawn on a later pass of the looper,
                            // after this message has added it to chat.
                            Message message = obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_DANMU);
                            message.obj = (DanMuMessage) customContent.getFrameBody().getData();
                            sendMessage(message);

                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }
                        } else if (action.equals(MessageActions.ACTION_LB_MESSAGE)) {          //喇叭

                            // The laba message is re-posted the same way but is not added to chat.
                            Message message = obtainMessage(HandlerWhats.MESSAGE_ARRIVAL_LABA_DANMU);
                            message.obj = (DanMuMessage) customContent.getFrameBody().getData();
                            sendMessage(message);

                        } else if (action.equals(MessageActions.ACTION_SHUTUP_MESSAGE)) {

                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }

                        } else if (action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)) {

                            // Admin-grant notices are handled only while the content view exists.
                            // If room data, the current user info, the payload or its target user
                            // is missing, the method returns before the notice reaches chat.
                            if (mFragment.mVideoContenView != null) {
                                //作为房管
                                if (action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)) {
                                    RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) customContent.getFrameBody().getData();
                                    if (mFragment.mHostRoomVo == null
                                            || mFragment.mUserInfoBean == null
                                            || roomShutUpMessage == null
                                            || roomShutUpMessage.toUser == null) {
                                        return;
                                    }
                                    // The target is matched to the current user by nickname, not
                                    // by id; on a match the local room data marks this user as a
                                    // manager.
                                    if (TextUtils.equals(roomShutUpMessage.toUser.getNickname(), mFragment.mUserInfoBean.getNickname())) {
                                        mFragment.mHostRoomVo.setIsManager(1);
                                    }
                                }
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }
                        } else if (action.equals(MessageActions.ACTION_RMMINADD_MESSAGE)) {
                            // Admin-revoke notice. Manager status is cleared only when the
                            // target's nickname equals the current user's non-empty nickname, but
                            // the notice is added to chat whether or not that matches.
                            if (mFragment == null){
                                return;
                            }
                            if (mFragment.mVideoContenView == null) {
                                return;
                            }
                            if (mFragment.mVideoContenView == null) {
                                return;
                            }
                            //取消房管
                            RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) customContent.getFrameBody().getData();
                            if (mFragment.mHostRoomVo != null
                                    && roomShutUpMessage != null
                                    && roomShutUpMessage.toUser != null
                                    && mFragment.mUserInfoBean != null
                                    && !TextUtils.isEmpty(mFragment.mUserInfoBean.getNickname())
                                    && roomShutUpMessage.toUser.getNickname().equals(mFragment.mUserInfoBean.getNickname()))
                                mFragment.mHostRoomVo.setIsManager(0);
                            mFragment.mVideoContenView.addChartMessage(customContent); //通知我取消房管  某某已被解除管理员

                        } else if (action.equals(MessageActions.ACTION_CLOSEROOM_MESSAGE)) {
                            // Room-closed sequence: hide gifts, show the end view with the room
                            // data, leave the room, dismiss the attention, draw-gift, super and
                            // info dialogs, then stop playback.
                            mFragment.mVideoContenView.hideGift();
                            mFragment.mEndView.setVisibility(View.VISIBLE);
                            mFragment.mEndView.setHostData(mFragment.mData);
                            mFragment.exitRoom();

                            mFragment.isShowAttentionDialog();          //关闭关注 Dialog
                            mFragment.isShowDrawGift();
                            mFragment.isShowSuperDialog();
                            mFragment.isShowInfoDialog();

                            ((LiveActivity) mFragment.getActivity()).stopPlay();
                        } else if (action.equals(MessageActions.ACTION_PUSH_ROOM_LIST)) {

                            // Updates the top bar's online user list and audience count, and shows
                            // the size of the pushed user list on the end view; this payload is
                            // not null-checked.
                            RoomListMessage roomListMessage = (RoomListMessage) frameBody.getData();

                            mFragment.mTopHostView.updateUserList(roomListMessage.getUserList(), roomListMessage.getAudienceNum());
                            mFragment.mEndView.setRoomNumber(roomListMessage.getUserList().size());

                        } else if (action.equals(MessageActions.ACTION_ENTER_ROOM_LIST)) {

                            // Each enter notice goes to chat and raises the top bar's enter count
                            // by one.
                            RoomEnterMessage roomEnterMessage = (RoomEnterMessage) frameBody.getData();
                            if (roomEnterMessage != null) {
                                roomEnterMessage.getFromUser();
                                  mFragment.mVideoContenView.addChartMessage(customContent);

                                mFragment.mTopHostView.addEnterRoomNumber();
                            }

                        } else if (MessageActions.ACTION_USER_LIGHT_LIST.equals(action)) {
                            // Passes the light list to the content view when present; a null
                            // payload is ignored.
                            UserLightListMessage userLightListMessage = (UserLightListMessage) frameBody.getData();
                            if(userLightListMessage != null){
                                mFragment.mVideoContenView.addUserLight(userLightListMessage);
                            }

                        } else if (MessageActions.ACTION_LIGHT.equals(action)) {
                            // A light action is only added to chat.
                            mFragment.mVideoContenView.addChartMessage(customContent);

                        } else if (action.equals(MessageActions.ACTION_HOST_LEVEL_ROOM)) {

                            ((LiveActivity) mFragment.getActivity()).showHostLevel();

                        } else if (action.equals(MessageActions.ACTION_KICKOUT_MESSAGE)) {             //被踢的消息
                            // Kick-out checks and exit steps are in handleKickout.
                            handleKickout(mFragment ,customContent);

                        } else if (action.equals(MessageActions.ACTION_SUPER_ALARM_ROOM)) {             //警告的消息

                            // The warning tips view is shown only when the local room data marks
                            // the current user as a patroller, which value 1 stands for in this
                            // branch; otherwise it is hidden. The notice always goes to chat.
                            if (mFragment.mHostRoomVo.getIsPatroller() == 1){
                                mFragment.mSuperTipsView.setVisibility(View.VISIBLE);       //这个时候判断是否是巡查员
                            }else {
                                mFragment.mSuperTipsView.setVisibility(View.GONE);
                            }

                            mFragment.mVideoContenView.addChartMessage(customContent);

                        } else if (action.equals(MessageActions.ACTION_SUPER_UNALARM_ROOM)) {             //取消警告的消息
                            // Clearing a warning always hides the tips view and adds the notice to
                            // chat.
                            mFragment.mSuperTipsView.setVisibility(View.GONE);
                            mFragment.mVideoContenView.addChartMessage(customContent);

                        } else if (action.equals(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM)) { //禁入房间的消息
                            // Entry-ban checks are in handleSupperBannerEnterRoom.
                            handleSupperBannerEnterRoom(mFragment, customContent);

                        } else if (action.equals(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM)) { //封账号的消息
                            // Account-ban checks, including logout, are in
                            // handleSuperBannerAccountRoom.
                            handleSuperBannerAccountRoom(mFragment, customContent);

                        } else if (action.equals(MessageActions.ACTION_STREAM_INFO_ROOM)) { //主播流信息的消息
                            // A stream-info code of 1 shows the host-level view and 2 shows the
                            // host network-error view; other codes are ignored.
                            RoomStreamInfoMessage roomStreamInfoMessage = (RoomStreamInfoMessage) frameBody.getData();
                            int code = roomStreamInfoMessage.getCode();

                            if (code == 1){

                                ((LiveActivity) mFragment.getActivity()).showHostLevel();

                            }else if (code == 2){

                                ((LiveActivity) mFragment.getActivity()).showHostNetErrorLevel();

                            }

                        }else if (action.equals(MessageActions.ACTION_STRING_SYS_MSG)) { //普通系统消息一条

                            // A plain system message is only added to chat.
                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(customContent);
                            }

                        }else if (action.equals(MessageActions.ACTION_RANKING_LIST)) {

                            // The ranking payload is handed to the fragment as is, which can be
                            // null.
                            mFragment.refreshRankingListData((RoomRankListMessage) customContent.getFrameBody().getData());

                        }else if (action.equals(MessageActions.ACTION_BANNER_LIST)){ //房间banner列表
                            // Passes the banner list to the fragment; this payload is not
                            // null-checked.
                            BannerListMessage mBannerListMessage = (BannerListMessage) customContent.getFrameBody().getData();
                            mFragment.setBannerMessage(mBannerListMessage.getBannerList());
                        }else if(action.equals(MessageActions.ACTION_JOIN_FANS)){//铁粉加入提供消息
                            // Join-fans notice: the payload is serialized with Gson into an H5
                            // event of type "joinFans" for the web layer, and the fan count is
                            // updated even when the content view is missing.
                            JoinFansMessage message = (JoinFansMessage) customContent.getFrameBody().getData();

                            RoomActivityH5Bean h5Bean = new RoomActivityH5Bean();
                            h5Bean.data = new Gson().toJson(message);
                            h5Bean.type = "joinFans";

                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(customContent);
                                mFragment.mVideoContenView.sendH5Activity(h5Bean);
                            }

                            mFragment.setJoinFansNum(message.memberNum);

                        }else if(action.equals(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM)){

                            // A high-level fan joining goes to its own entry display, not to chat.
                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addHeightFansJoinRoom(customContent);
                            }
                        }else if(action.equals(MessageActions.ACTION_ROOM_ACTIVITY)){
                            // A room activity payload is serialized into an H5 event of type
                            // "fansFestival"; it is not added to chat.
                            RoomActivityMessage roomActivityMessage = (RoomActivityMessage) customContent.getFrameBody().getData();

                            RoomActivityH5Bean h5Bean = new RoomActivityH5Bean();
                            h5Bean.data = new Gson().toJson(roomActivityMessage);
                            h5Bean.type = "fansFestival";

                            if (mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.sendH5Activity(h5Bean);
                            }
                        }
                    }
                    break;
                // Builds the chat list on room entry in a fixed order: room data first, then the
                // advocacy notice, then the chat history, then the user's own entry notice and the
                // high-fan entry. The chat shows them in the order they are added, so changing
                // this order reorders the list.
                case HandlerWhats.MESSAGE_ENTER_ROOM: // room guest info with chat history
                    if (mFragment.getActivity() == null) {
                        return;
                    }

                    RoomGuestVo info = null;
                    // A payload of any other type leaves info null; the advocacy and, for a
                    // logged-in user, own entry notices are still added.
                    if (msg.obj instanceof RoomGuestVo) {
                        info = (RoomGuestVo) msg.obj;
                    }

                    if (info != null) {
                        mFragment.initData(info);
                        mFragment.setJoinFansNum(info.memberNum);
                    }

                    MessageCustomContent advocacyContent = IMLocalMsgFactory.createRoomAdvocacyMsg(mFragment.getActivity());
                    if(mFragment.mVideoContenView != null){
                        mFragment.mVideoContenView.addChartMessage(advocacyContent);
                    }

                    // History items are converted one by one and null items are skipped.
                    if (info != null && info.charHistoryList != null)
                        for (HistoryMsg item : info.charHistoryList) {
                            if (item == null) {
                                continue;
                            }

                            MessageCustomContent contentHis = IMLocalMsgFactory.createHistoryMsg(item);
                            if(mFragment.mVideoContenView != null){
                                mFragment.mVideoContenView.addChartMessage(contentHis);
                            }
                        }

                    if (UserManager.getInstance().isLogin()) {
                        // The user's own entry line is added only for a logged-in user, and info
                        // is passed even when it is null.
                        MessageCustomContent contentMeEnter = IMLocalMsgFactory.createMeEnterMsg(info);
                        if(mFragment.mVideoContenView != null){
                            mFragment.mVideoContenView.addChartMessage(contentMeEnter);
                        }
                    }

                    // The high-fan entry effect needs a logged-in user, room info, and a show flag
                    // of exactly 1.
                    if (UserManager.getInstance().isLogin() && info != null && info.getShow() == 1) {
                        MessageCustomContent contentHeightFans = IMLocalMsgFactory.createHeightFansJoinRoom(info);
                        if(mFragment.mVideoContenView != null){
                            mFragment.mVideoContenView.addHeightFansJoinRoom(contentHeightFans);
                        }
                    }


                    break;
                // Sends a report for this room with the bean's content, the bean's id parsed as a
                // Long, and a fixed type of 2.
                case HandlerWhats.MSG_HOST_JUBAO_MESSAGE:
                    JubaoContentBean bean = (JubaoContentBean) msg.obj;


                    int uniquId = Integer.valueOf(UserManager.getInstance().getRequestHeader().getUserId());
                    mFragment.mHttpManager.sendJubaoMessage(mFragment.roomId, bean.getContent(),
                            Long.valueOf(bean.getId()), 2);
                    break;
                // After an unfollow succeeds, every copy of the follow state is reset: the content
                // view, the fragment flag, both follow buttons, and the host user info held in the
                // room data.
                case HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT:
                    if (mFragment.mVideoContenView != null) {
                        mFragment.mVideoContenView.setFollowed(false);
                    }
                    mFragment.followed = false;
                    mFragment.mTopHostView.upGuanzhuView(false);
                    mFragment.upGuanzhuView(false);

                    if (mFragment.mHostRoomVo != null && mFragment.mHostRoomVo.getUserInfo() != null) {
                        mFragment.mHostRoomVo.getUserInfo().setIsFollow(0);
                    }
                    break;
                // A follow result cancels any other pending result messages and the delayed
                // auto-follow prompt, so the card is not shown after the user has followed. The
                // user id is read from the Bundle key "USERID".
                case HandlerWhats.MSG_HOST_ATTENTION_RESULT:
                    removeMessages(HandlerWhats.MSG_HOST_ATTENTION_RESULT);
                    removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
                    mFragment.handlerFollowResult((String) msg.getData().getString("USERID"));
                    break;
                // Delayed prompt that shows the attention dialog with the current room data and
                // logs a card-shown event for this room; removing pending copies first keeps it
                // from appearing twice.
                case HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT:
                    removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);

                    mFragment.mAttentionDialog.setRoomInfo(mFragment.mHostRoomVo);
                    mFragment.mAttentionDialog.show();

                    LiveEvent.attentionCardShow(mFragment.roomId);
                    break;
                // Back handling: if the LiveActivity shows a guide view, that press does only
                // that. Otherwise the follow prompt is marked as shown and then displayed when the
                // rules allow, so the next press closes the video.
                case HandlerWhats.MSG_ROOM_CLOSE: // back button
                    if (!((LiveActivity) mFragment.getActivity()).showGuideView()) {
                        if(needShowExitWithFollowDialog(mFragment)) {
                            saveShowedExitWithFollowDialog(mFragment);
                            showExitWithFollowDialog(mFragment);
                        }else {
                            ((LiveActivity) mFragment.getActivity()).closeVideo();
                        }

                    }

                    break;
                // Drops queued duplicate follow requests, then follows only when the payload is a
                // FollowInfoMsg.
                case HandlerWhats.MSG_HOST_ATTENTION_MESS:
                    removeMessages(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                    if (msg.obj instanceof FollowInfoMsg) {
                        mFragment.followUser((FollowInfoMsg) msg.obj);
                    }
                    break;
                // Unfollows the anchor of this room.
                case HandlerWhats.MSG_HOST_CANCE_ATTENTION_MESS:
                    mFragment.mHttpManager.cancelfollowHost(mFragment.roomId, mFragment.mZhuboUserId);
                    break;
                // Requests the user's room info, opens the user dialog at once and hides any H5
                // web view; the info arrives later as MESSAGE_ROOM_USERINFO_MESSAGE.
                case HandlerWhats.MSG_HOST_DIALIG:
                    String userId = (String) msg.obj;
                    mFragment.mHttpManager.requestRoomInfo(mFragment.roomId, userId);
                    mFragment.showUserDialog(userId);
                    mFragment.hideH5WebView();
                    break;
                // The received info is stored as the host's info only when its user id equals this
                // room's id; in every case the dialog content is updated.
                case HandlerWhats.MESSAGE_ROOM_USERINFO_MESSAGE:

                    RoomUserInfoBean roomUserInfoBean = (RoomUserInfoBean) msg.obj;

                    if (mFragment.roomId.equals(roomUserInfoBean.getUserId())) {
                        mFragment.mHostUserInfo = roomUserInfoBean;
                    }
                    mFragment.updateInfo(roomUserInfoBean);

                    break;
                // Same as MSG_HOST_DIALIG but opens the dialog before the request and leaves the
                // web view alone.
                case HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE:
                    String id = (String) msg.obj;
                    mFragment.showUserDialog(id);
                    mFragment.mHttpManager.requestRoomInfo(mFragment.roomId, id);
                    break;
                // The mute parameters arrive without a room, so this room's id is set before
                // sending.
                case HandlerWhats.MESSAGE_SHUTUP_MESSAGE:
                    ShutUpParams shutUpParams = (ShutUpParams) msg.obj;
                    shutUpParams.setRoomId(mFragment.roomId);
                    mFragment.mHttpManager.sendShutUpMessage(shutUpParams);
                    break;
                // Lifts the mute for the given user id in this room.
                case HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE:
                    String userid = (String) msg.obj;
                    mFragment.mHttpManager.sendCancelShutUpMessage(mFragment.roomId, userid);
                    break;
                // The mute result is unboxed from a Boolean, so a null payload throws.
                case HandlerWhats.MSG_HOST_SHUTUP_RESULT:
                    mFragment.onShutUpResult((Boolean) msg.obj);
                    break;
                case HandlerWhats.MSG_ROOM_DRAWGIFT:
                    mFragment.showDrawGift();
                    break;
                // The payload wraps the list in a SerializableObject; arg1 is passed on with it,
                // matching the request sent under MESSAGE_GIFT_LIST_ROOM.
                case HandlerWhats.MESSAGE_GIFT_LIST_ROOM_RESULT:
                    if (msg.obj != null) {
                        SerializableObject serializableObject = (SerializableObject) msg.obj;
                        ArrayList giftList = (ArrayList) serializableObject.getListData();

                        mFragment.mVideoContenView.refreshGiftList(giftList, msg.arg1);
                    }
                    break;

                case HandlerWhats.MSG_ROOM_SHOW_LIST_WHAT:
                    mFragment.showOnlineUserListPopupWindow();
                    break;
                // Clears other queued kick requests through the fragment's handler field before
                // sending this one for the given user.
                case HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE:          //踢人
                    mFragment.mHandler.removeMessages(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                    String userid1 = (String) msg.obj;
                    mFragment.mHttpManager.sendKickOutMessage(mFragment.roomId, userid1);
                    break;

                // Opens the private chat list with the anchor; this reads the avatar from the
                // loaded room data.
                case HandlerWhats.MSG_ROOM_SIXIN:
                    RoomPrivateChartListActivity.starctActivity(mFragment.getActivity(), mFragment.mZhuboUserId + "", mFragment.mZhuboName, mFragment.mData.anchorData.avatar, false);
                    break;
                // The four super-admin actions below each send this room's id and the anchor id.
                case HandlerWhats.MSG_SUPER_CANCEL_ADMIN_WHAT:
                    mFragment.mHttpManager.sendSuperAbortAlarmMessage(mFragment.roomId, mFragment.mZhuboUserId+"");
                    break;
                case HandlerWhats.MSG_SUPER_ADMIN_WHAT:
                    mFragment.mHttpManager.sendSuperAlarmMessage(mFragment.roomId, mFragment.mZhuboUserId+"");
                    break;
                case HandlerWhats.MSG_SUPER_CLOSE_ROOM_WHAT:
                    mFragment.mHttpManager.sendSuperCloseRoomMessage(mFragment.roomId, mFragment.mZhuboUserId+"");
                    break;
                case HandlerWhats.MSG_SUPER_BANNER_LIVE_WHAT:
                    mFragment.mHttpManager.sendSuperForbiddenOpenRoomMessage(mFragment.roomId, mFragment.mZhuboUserId+"");
                    break;
                // Entry-ban and account-ban requests clear other queued copies of the same what,
                // then send for the user id in the payload.
                case HandlerWhats.MSG_SUPER_BANNER_ENTER_ROOM_WHAT:
                    removeMessages(HandlerWhats.MSG_SUPER_BANNER_ENTER_ROOM_WHAT);
                    String useridSuperVisitRoom = (String) msg.obj;
                    mFragment.mHttpManager.sendSuperForbiddenVisitRoomMessage(mFragment.roomId, useridSuperVisitRoom);
                    break;
                case HandlerWhats.MSG_SUPER_BANNED_ACOUNT_WHAT:

                    removeMessages(HandlerWhats.MSG_SUPER_BANNED_ACOUNT_WHAT);
                    String useridSuperAccount = (String) msg.obj;
                    mFragment.mHttpManager.sendSuperForbiddenAccountMessage(mFragment.roomId, useridSuperAccount);

                    break;
                // The blacklist result is handed to the fragment as a Boolean.
                case HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT:
                    Boolean booleanActionStatus = (Boolean) msg.obj;

                    mFragment.upBlackStaus(booleanActionStatus);
                    break;
                // A non-numeric id makes Long.valueOf throw, and that exception is caught and
                // ignored, so no request is sent and nothing is reported.
                case HandlerWhats.MSG_ROOM_CANCEL_BLACK_WHAT:
                    String blackId = (String) msg.obj;
                    try {
                        mFragment.mHttpManager.requestCancelBlackData(Long.valueOf(blackId));
                    }catch (Exception e){
                    }
                    break;
                // Opens the input window prefilled with the text from the payload.
                case HandlerWhats.MSG_ROOM_SHOW_INPUTPOP_WHAT:
                    String content = (String) msg.obj;
                    mFragment.mBottomView.showInputWindowForDelay(content);
                    break;
                case HandlerWhats.MESSAGE_FANS_LEVEL_H5:
                    mFragment.showFansLevelH5();
                    break;
                case HandlerWhats.MESSAGE_FANS_DIALOG:
                    mFragment.showFansDialog();
                    break;
                // Both fans-tip whats show the same top tip pop.
                case HandlerWhats.MESSAGE_SHOW_FANS_POP_10:
                    mFragment.showFansTopTipPop();
                    break;
                case HandlerWhats.MESSAGE_SHOW_FANS_POP_5_60:
                    mFragment.showFansTopTipPop();
                    break;
                // Task info is applied only when the payload is a NewTaskOpenBean.
                case HandlerWhats.MESSAGE_NEW_TASK_ISOPEN:
                    NewTaskOpenBean newTaskOpenBean = null;
                    if (msg.obj instanceof NewTaskOpenBean) {
                        newTaskOpenBean = (NewTaskOpenBean) msg.obj;
                    }
                    if (newTaskOpenBean != null) {
                        mFragment.setNewTaskInfo(newTaskOpenBean);
                    }

                    break;
                case HandlerWhats.MESSAGE_NEW_TASK:
                    mFragment.showNewTask();
                    break;

                // Unknown whats are ignored.
                default:
                    break;
            }
        }
    }
}
