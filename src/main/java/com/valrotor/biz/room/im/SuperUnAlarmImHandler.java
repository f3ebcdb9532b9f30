/*
 * Hides the super-admin warning view, then passes the message to the shared DefaultImHandler. The
 * hide is skipped when the view is null, but the delegation still runs.
 */
package com.valrotor.biz.room.im;

import android.view.View;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * 直播间用户告警取消
 */

public class SuperUnAlarmImHandler implements IImHandler {
    private DefaultImHandler imHandler;

    public SuperUnAlarmImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        if(roomFragment.mSuperTipsContentView != null){
            roomFragment.mSuperTipsContentView.setVisibility(View.GONE);
        }

        imHandler.handle(roomFragment, baseImMessage);
    }
}
