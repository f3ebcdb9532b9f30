/*
 * Adds a room chat message to the fragment's chat list when its room id matches the fragment's.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class WelcomeImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
		if (message == null) return;
		if (message.getFrameBody() == null) return;
		if (message.getFrameBody().getData() == null) return;

        RoomChartMessage msg = (RoomChartMessage) message.getFrameBody().getData();
		// TextUtils.equals counts two nulls as equal, so a message and fragment both lacking a
		// room id still pass.
		if (!TextUtils.equals(msg.roomId, fragment.roomId)) return;
        fragment.putChatList(message);
    }
}
