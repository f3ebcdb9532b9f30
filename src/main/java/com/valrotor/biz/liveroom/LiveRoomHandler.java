/*
 * Dispatches messages for a LiveActivity that it holds weakly, and drops every message once that
 * activity no longer passes ActivityUtils.checkActivityExist. Call-state, close, retry and delayed
 * fragment-load messages are forwarded to the activity. Network-status messages show mobile-data
 * toasts. Arrived IM messages are routed by their frame action to a component event or an
 * event-bus post. Whether the not-on-wifi toast has been shown is kept per handler instance in
 * mMobileNotWifiTips.
 */
package com.valrotor.biz.liveroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.TaskRedPacketMsgEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.ext.IMEvent;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.pages.RoomPagerItem;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

public class LiveRoomHandler extends Handler {

    private WeakReference<LiveActivity> mActivity;

    public LiveRoomHandler(LiveActivity liveActivity) {
        mActivity = new WeakReference<>(liveActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        LiveActivity liveActivity = mActivity.get();
        // The weak reference lets the activity be collected while delayed messages are still
        // queued.
        if (!ActivityUtils.checkActivityExist(liveActivity)) {
            return;
        }
        switch (msg.what) {
            case HandlerWhats.MSG_PHONE_CALL_ON_WHAT: // 来电
                liveActivity.handleTelephoneCall(true);
                break;
            case HandlerWhats.MSG_PHONE_CALL_OFF_WHAT: // 通话结束
                liveActivity.handleTelephoneCall(false);
                break;
            case HandlerWhats.NETWORK_STAUS_MESSAGE: // 网络状态更新
                // Returning here and below ends handleMessage; nothing follows the switch, so a
                // return acts like break.
                if (!NetworkUtil.isNetworkConnected(liveActivity)) {
                    return;
                }
                //wifi说明，没断开
                if (NetworkUtil.isWifi(liveActivity)) {
                    return;
                } else {
                    // On the first room join, only the 4G tip is shown and the flag is cleared, so
                    // the not-on-wifi tip waits for a later mobile update.
                    if (GiftHelper.getInstance().isFirstJoinRoom()) {
                        //直接弹
                        ToastUtils.showBottomToast(liveActivity, liveActivity.getResources().getString(R.string.biz_live_mobile_4g_connetet_tips), 2000);
                        GiftHelper.getInstance().setFirstJoinRoom(false);
                        return;
                    }
                    // This tip is shown at most once for the life of this handler.
                    if (!mMobileNotWifiTips) {
                        //mobile_not_wifi
                        mMobileNotWifiTips = true;
                        ToastUtils.showBottomToast(liveActivity, liveActivity.getResources().getString(R.string.biz_live_mobile_mobile_not_wifi), 2000);
                    }
                }
                break;
            case HandlerWhats.MSG_ROOM_CLOSE: // 关闭直播间
                liveActivity.finish();
                break;
            case HandlerWhats.MESSAGE_SHOW_RETRY_BTN: // 显示重试按钮
                liveActivity.showRetryBtn();
                break;
            case HandlerWhats.MESSAGE_DELAY_LOAD_ROOM_FRAGMENT: // 加载房间页
                // Skips loading when a room fragment is already in place, so repeated or late
                // messages do not load it again.
                if (liveActivity.hasRoomFragmentLoaded()) return;
                liveActivity.loadRoomFragment((RoomPagerItem) msg.obj);
                break;
            case HandlerWhats.MESSAGE_ARRIVED: // 收到融云消息
                UqImMessage uqImMessage = null;
                if (msg.obj instanceof UqImMessage) {
                    uqImMessage = ((UqImMessage) msg.obj);
                }
                // Messages without a UqImMessage, a frame body or a non-empty action are ignored.
                if (uqImMessage == null) return;
                FrameBody frameBody = uqImMessage.getFrameBody();
                if (null == frameBody) return;
                String action = frameBody.getAction();
                if (TextUtils.isEmpty(action)) return;
                QuLogUtils.d("receive rongyun event, action is:" + action);

                // 1：PK 组件，3：官方频道组件
                if (isBattleAction(action)) {
                    sendModuleIMEvent(1, action, frameBody);
                } else if (isOfficialChannelAction(action)) {
                    sendModuleIMEvent(3, action, frameBody);
                } else if (action.equals(MessageActions.ACTION_PACKET_TASK)) {
                    EventBusUtils.post(new TaskRedPacketMsgEvent(frameBody));
                }
                break;
        }
    }

    /**
     * Exact, case-sensitive match against fourteen names: thirteen that start with battle, plus
     * SetVolume. A null or empty action gives false.
     */
    public static boolean isBattleAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        return action.equals("battleInvite") || action.equals("battleCancel") || action.equals("battleFinish") ||
                action.equals("battleAccept") || action.equals("battleReject") || action.equals("battleResult")
                || action.equals("battleScore") || action.equals("battleStart") || action.equals("battleSyncTime")
                || action.equals("battleReady") || action.equals("battleSubject") || action.equals("battleSubjectChoice")
                || action.equals("battleFogMode") || action.equals("SetVolume");
    }

    private boolean isOfficialChannelAction(String action) {
        return "OfficialAnchor".equals(action);
    }

    /**
     * Puts the frame body under frame_body and the action under action in the event's params
     * bundle, then sends the event to the given module number through UquCompManager. FrameBody
     * must be Parcelable for putParcelable to accept it.
     */
    private void sendModuleIMEvent(int module, String action, FrameBody body) {
        IMEvent event = new IMEvent(module);
        Bundle params = event.getParams();
        params.putParcelable("frame_body", body);
        params.putString("action", action);
        UquCompManager.sendEvent(event);
    }

    /**
     * Per-instance flag, so each new LiveRoomHandler starts with it false.
     */
    private boolean mMobileNotWifiTips = false;
}
