/*
 * Passes the user id stored under "USERID" in the message's data bundle to the fragment's
 * cancel-follow result handler; a null bundle is ignored.
 */
package com.valrotor.biz.room.event;

import android.os.Bundle;
import android.os.Message;

import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * @description 取消关注结果事件处理
 */
public class CancelFollowResultEventHandler implements IEventHandler {
    @Override
    public void handle(RoomFragment fragment, Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        fragment.handleCancelFollowResult(bundle.getString("USERID"));
    }
}
