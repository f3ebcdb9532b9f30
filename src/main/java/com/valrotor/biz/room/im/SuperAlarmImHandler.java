/*
 * Shows or hides the super-admin warning text in the room, then passes the message to the shared
 * DefaultImHandler whenever one was supplied. The text comes from the message, or from a default
 * string resource when the message text is empty.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.live.R;

/**
 * 直播超管用户告警
 */

public class SuperAlarmImHandler implements IImHandler {
    private DefaultImHandler imHandler;

    public SuperAlarmImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        // A null message, body or fragment skips the tip update but still reaches the default
        // handler below.
        if (baseImMessage != null && baseImMessage.getFrameBody() != null && roomFragment != null) {
            FrameBody frameBody = baseImMessage.getFrameBody();
            if (frameBody.getData() instanceof RoomShutUpMessage) {
                RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) frameBody.getData();
                String tipContent = ApplicationUtils.getResources().getString(R.string.biz_live_super_warn_tips);
                if (!TextUtils.isEmpty(roomShutUpMessage.message)) {
                    tipContent = roomShutUpMessage.message;
                }
                // Without host room data, the tip view keeps its current visibility.
                if (roomFragment.mHostRoomVo != null) {
                    //巡检人员 设置巡检提示消息
                    if (roomFragment.mHostRoomVo.getIsPatroller() == 1) {
                        ViewUtils.setGone(roomFragment.mSuperTipsContentView, false);
                        ViewUtils.setText(roomFragment.mSuperTipsContentView, tipContent);
                    } else {
                        // Viewers who are not patrollers have the view hidden instead.
                        ViewUtils.setGone(roomFragment.mSuperTipsContentView, true);
                    }
                }
            }
        }
        // Runs after the tip update, whichever path was taken above.
        if (imHandler != null) {
            imHandler.handle(roomFragment, baseImMessage);
        }
    }
}
