package com.valrotor.biz.room;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import java.lang.ref.WeakReference;

/**
 * Routes this room's messages by their what code. Any code not matched below goes to
 * eventMsgHandler, so adding a case here with a code that handler already uses will stop that
 * message from reaching it.
 */
public class RoomHandler extends Handler {

    /**
     * A weak reference, so a message still waiting in the queue does not keep a destroyed fragment
     * alive.
     */
    WeakReference<RoomFragment> mFragment;
    private ImMsgHandler imMsgHandler;
    private EventMsgHandler eventMsgHandler;

    public RoomHandler(RoomFragment fragment) {
        super();
        mFragment = new WeakReference<>(fragment);
        imMsgHandler = new ImMsgHandler(this);
        eventMsgHandler = new EventMsgHandler(this);
    }

    /**
     * Every case reads msg.obj according to its own code. A sender that puts the wrong type in obj
     * causes a ClassCastException on this handler's thread.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RoomFragment fragment = mFragment.get();
        // Messages that arrive after the fragment has been collected or detached are dropped. Each
        // case below can therefore assume a live fragment with an activity.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        int what = msg.what;
        switch (what) {
            case 256:
                imMsgHandler.handle(fragment, msg);
                break;
            case 565:
                String content = (String) msg.obj;
                String ownerId = QuAccountManager.getInstance().getUserId();
                // The numeric host id becomes a String through "" +. The last argument is the only
                // difference between this branch and the 567 and 290 branches ("3", "4" and "2").
                fragment.mHttpManager.sendDanMuMessage(
                        fragment.roomId, content,"" + fragment.mZhuboUserId,  ownerId, "3");
                break;
            case 567:
                String content4 = (String) msg.obj;
                String ownerId4 = QuAccountManager.getInstance().getUserId();
                fragment.mHttpManager.sendDanMuMessage(
                        fragment.roomId, content4,"" + fragment.mZhuboUserId,  ownerId4, "4");
                break;
            case 293:
                // 显示喇叭弹幕
                DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
                fragment.mVideoContenView.upDataDanmuLabaView(danMuMessage);
                break;
            case 296:
                String recipientName = (String) msg.obj;
                fragment.mHttpManager.sendReplyLianmaiMessage(fragment.roomId, recipientName);
                break;
            case 564:
                fragment.refreshHistoryList();
                break;
            case 273:
                // Removes any follow requests of the same code still waiting in the queue, so a
                // burst of taps sends a single follow. Codes 274, 387 and 388 do the same with
                // removeMessages on this handler.
                removeMessages(273);
                if (msg.obj instanceof FollowInfoMsg){
                    fragment.followUser((FollowInfoMsg)msg.obj);
                }
                break;
            case 375:
                // This clears 375 from fragment.mHandler, not from this handler. It only drops
                // duplicates if that field refers to this instance.
                fragment.mHandler.removeMessages(375);
                String recipientId = (String) msg.obj;
                fragment.mHttpManager.sendKickOutMessage(fragment.roomId, recipientId);
                break;
            case 274:
                removeMessages(274);
                fragment.showCancelFollowDialog((String) msg.obj);
                break;
            case 530:
                fragment.showFansDialog();
                break;
            case 409:
                Boolean fromReceiveLightRed = (Boolean) msg.obj;
                fragment.showFansLevelH5(fromReceiveLightRed);
                break;
            case 577:
                // The first argument is fixed at 1, and only arg1 comes from the sender.
                fragment.showFansGuideDialog(1, msg.arg1);
                break;
            case 578:
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof LiveActivity) {
                    LiveActivity activity1 = (LiveActivity) activity;
                    activity1.nextLive(false);
                }
                break;
            case 579:
                EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(6));
                break;
            case 580:
                fragment.mBottomView.hideInputWindow();
                break;
            case 581:
                fragment.showSocialSendDialog();
                break;
            case 582:
                fragment.showSocialGuideDialog();
                break;
            case 310:
                fragment.showUserDialog((String) msg.obj);
                break;
            case 309:
                RoomUserInfoBean userInfoBean = (RoomUserInfoBean) msg.obj;
                // The user is stored as host only when its user id equals roomId. updateInfo runs
                // either way, and obj must not be null.
                if (fragment.roomId.equals(userInfoBean.getUserId())){
                    fragment.mHostUserInfo = userInfoBean;
                }
                fragment.updateInfo(userInfoBean);
                break;
            case 292:
                WhisperingsBean whisperingsBean = (WhisperingsBean) msg.obj;
                fragment.mHttpManager.sendWhisperingMessage(whisperingsBean, fragment.roomId);
                break;
            case 356:
            {
                String blackUserId = (String) msg.obj;
                // Long.valueOf throws NumberFormatException for a null or non-numeric id, and
                // nothing here catches it.
                fragment.mHttpManager.requestBlackData(Long.valueOf(blackUserId), "");
            }
                break;
            case 357:
                fragment.showOnlineUserListPopupWindow();
                break;
            case 358:
            {
                String inputText = (String) msg.obj;
                fragment.mBottomView.showInputWindowForDelay(inputText, "", false, false);
            }
                break;
            case 359:
            {
                String cancelBlackUserId = (String) msg.obj;
                // An id that does not parse is dropped, and no request is sent.
                try {
                    fragment.mHttpManager.requestCancelBlackData(Long.valueOf(cancelBlackUserId));
                } catch (Exception e) {
                    // invalid user id, ignore
                }
            }
                break;
            case 389:
                // A null obj fails when it is unboxed to boolean.
                fragment.upBlackStaus((Boolean) msg.obj);
                break;
            case 388:
            {
                removeMessages(388);
                String recipientId1 = (String) msg.obj;
                fragment.mHttpManager.sendSuperForbiddenAccountMessage(fragment.roomId, recipientId1);
            }
                break;
            case 377:
                fragment.mHttpManager.sendSuperAlarmMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case 384:
                fragment.mHttpManager.sendSuperAbortAlarmMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case 385:
                fragment.mHttpManager.sendSuperCloseRoomMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case 386:
                fragment.mHttpManager.sendSuperForbiddenOpenRoomMessage(fragment.roomId, "" + fragment.mZhuboUserId);
                break;
            case 387:
            {
                removeMessages(387);
                String userId2 = (String) msg.obj;
                fragment.mHttpManager.sendSuperForbiddenVisitRoomMessage(fragment.roomId, userId2);
            }
                break;
            case 290:
                String content2 = (String) msg.obj;
                String ownerId2 = QuAccountManager.getInstance().getUserId();
                fragment.mHttpManager.sendDanMuMessage(fragment.roomId, content2,"" + fragment.mZhuboUserId, ownerId2, "2");
                break;
            // The message is consumed with no action, so code 337 never reaches eventMsgHandler.
            case 337:

                break;

            case 595:
                fragment.requestNeedModify();
                break;

            case 596:
                fragment.notifyAnchor();
                break;

            case 597:
                fragment.reportWatchDot();
                break;
            case 598:
                fragment.notifyPipGiftGuide();
                break;
            default:
                eventMsgHandler.handle(fragment, msg);
                break;
        }

    }
}
