/*
 * Handles a failed attempt to enter a live room by reading the result code from the message's arg2
 * and acting on the hosting LiveActivity. For code 1000 it shows a long centered toast, stops
 * playback and finishes the page. For code 1001 it records the closed live id, switches the
 * fragment to its end view and stops playback. It then either moves to the next live or, on the
 * first or only room, may start the end view's countdown. Any other code, or a host that is not a
 * LiveActivity, leaves the screen untouched.
 */
package com.valrotor.biz.room.event;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.room.RoomHandler;
import com.valrotor.live.R;

public class EnterRoomFailedEventHandler implements IEventHandler {

    private RoomHandler handler;
    public EnterRoomFailedEventHandler(RoomHandler handler){
        this.handler=handler;
    }

    @Override
    public void handle(RoomFragment fragment, Message msg) {
        // Clears other queued enter-failed messages on the shared RoomHandler before acting, so
        // failures already posted to the queue do not run this teardown again.
        handler.removeMessages(HandlerWhats.MESSAGE_ENTER_ROOM_FAILED);
        //处理进入直播间失败事件
        int resultCode = msg.arg2;
        final FragmentActivity context = fragment.getActivity();
        if(!(context instanceof LiveActivity)){
            return;
        }
        final LiveActivity activity = (LiveActivity)context;
        if(resultCode == 1000){
            ToastUtils.showCenterToast(R.string.biz_live_forbid_enter_room_tip, Toast.LENGTH_LONG);
            activity.stopPlay();
            activity.finish();
            return;
        }else if(resultCode == 1001){
            // For 1001 the message object must be the live id String; any other payload ends
            // handling before any state changes.
            if(!(msg.obj instanceof String)){
                return;
            }
            String liveId = (String)msg.obj;
            activity.setCloseLiveRoomId(liveId);
            if(fragment == null){
                return;
            }
            if(fragment.mVideoContenView!=null){
                fragment.mVideoContenView.hideGift();
            }
            fragment.showEndView(fragment.mData);
            activity.stopPlay();
            if(activity.isFirstRoom() || activity.singleItem()){
                IAppStartManager startManager = ApplicationUtils.getStartManager();
                // With no start manager the source defaults to 2, which is not the 32 that stops
                // handling here, so the first or single-room path continues.
                int i = startManager != null ? startManager.getEnterPluginFrom() : 2;
                if(i == 32){
                    return;
                }
                // Only the first room gets the countdown and the activity callback, and only when
                // the end view exists; a single item that is not the first room just keeps the end
                // view shown.
                if(activity.isFirstRoom()){
                    // 首个时通知Activity
                    if(fragment.mEndView != null){
                        fragment.mEndView.showTimeDown();
                        activity.onFirstRoomClosed();
                    }
                }
            }else{
                // When this is neither the first room nor a single item, playback moves straight
                // on to the next live room.
                activity.nextLive(true);
            }
        }
    }
}
