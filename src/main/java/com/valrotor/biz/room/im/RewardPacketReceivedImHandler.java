/*
 * Shows a reward-packet popup over the room's video area for messages addressed to the current
 * room, and hides it after the message's showTime in seconds. One popup instance is reused. The
 * first message creates and shows it, and later messages arriving while it is up replace its data
 * and restart the timer. Because the dismiss runnable clears the field, the next message after
 * dismissal builds a new popup.
 */
package com.valrotor.biz.room.im;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RewardPacketReceivedMessage;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupPosition;
import com.uq.uilib.popup.enums.PopupType;
import com.valrotor.biz.gift.widget.RewardPacketReceivedPopup;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.live.R;

public class RewardPacketReceivedImHandler implements IImHandler{
    /**
     * The popup currently shown, or null when none is; it is set on first show and cleared by
     * dismissPop.
     */
    private RewardPacketReceivedPopup receivedPopup;
    /**
     * Bound to the looper of the thread that creates this handler object, so the delayed dismiss
     * runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Dismisses the popup and forgets it; a run after the popup is already gone does nothing.
     */
    private Runnable dismissPop = new Runnable() {
        @Override
        public void run() {
            if(receivedPopup != null){
                receivedPopup.dismiss();
                receivedPopup = null;
            }
        }
    };
    @Override
    public void handle(RoomFragment mainFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null){
            return;
        }
        // A foreground activity is needed to find the video container, so without one the message
        // is dropped.
        Activity activity = ApplicationUtils.getTaskTop();
        if(activity == null){
            return;
        }
        BaseMessage baseMessage = frameBody.getData();
        if (baseMessage instanceof RewardPacketReceivedMessage){
            String roomId = mainFragment.roomId;
            RewardPacketReceivedMessage rewardPacketReceivedMessage = (RewardPacketReceivedMessage) baseMessage;
            // TextUtils.equals treats two nulls as equal, so a fragment without roomId also
            // matches a message without roomId.
            if (TextUtils.equals(roomId,rewardPacketReceivedMessage.roomId)){
                if(receivedPopup == null){
                    //首次加载
                    receivedPopup = new RewardPacketReceivedPopup(ApplicationUtils.getTaskTop(),rewardPacketReceivedMessage);
                    // The popup attaches to the video content container, below it and shifted up
                    // by 225 dp converted to pixels, with no shadow background.
                    ViewGroup view = (ViewGroup) activity.findViewById(R.id.video_content_rl_id);
                    new UPopup.Builder(mainFragment.getContext())
                            .decorView(view)
                            .offsetY(-ScreenUtil.dip2px(225f))
                            .hasShadowBg(false)
                            .popupType(PopupType.AttachView)
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(receivedPopup)
                            .showPopup();
                    if(handler != null){
                        // showTime is in seconds, so a showTime of 5 schedules the dismiss after
                        // 5000 ms; the long cast keeps the product in long arithmetic.
                        handler.postDelayed(dismissPop,(long) rewardPacketReceivedMessage.showTime * 1000L);
                    }
                }else{
                    //更换数据
                    if(handler != null){
                        // The pending dismiss is removed first so the countdown restarts from this
                        // message. Without this, the earlier timer would close the popup before
                        // the newest showTime ran out.
                        handler.removeCallbacks(dismissPop);
                        handler.postDelayed(dismissPop,(long) rewardPacketReceivedMessage.showTime * 1000L);
                    }
                    // New data is stored and the views are reconfigured in place instead of
                    // rebuilding the popup.
                    receivedPopup.updateMessage(rewardPacketReceivedMessage);
                    receivedPopup.configViews();
                }
            }
        }

    }
}
