/*
 * Handles an admin-assignment message carried as a RoomShutUpMessage. When its target's nickname
 * equals the current user's nickname, the room data is flagged as manager. The message is then
 * added to chat through the shared default handler.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class CreateRoomAdminImHandler implements IImHandler {
    private DefaultImHandler imHandler;
    public CreateRoomAdminImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        BaseMessage data = frameBody.getData();
        if (!(data instanceof RoomShutUpMessage)) {
            return;
        }
        RoomShutUpMessage message = (RoomShutUpMessage) data;
        // Nothing happens, not even the chat entry, until both the host room data and the user's
        // own info are loaded, or when the message names no target user.
        if(roomFragment.mHostRoomVo != null && roomFragment.mUserInfoBean != null){
            if (message.toUser != null) {
                // Matching is by nickname rather than id, and TextUtils.equals treats two null
                // nicknames as equal.
                if(TextUtils.equals(message.toUser.getNickname(),roomFragment.mUserInfoBean.getNickname())){
                    roomFragment.mHostRoomVo.setIsManager(1);
                }
                imHandler.handle(roomFragment,imMessage);
            }
        }
    }
}
