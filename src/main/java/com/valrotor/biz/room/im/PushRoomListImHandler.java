/*
 * Refreshes the top host view's audience list from a room-list push, and records through
 * IMMsgUtils that the real audience number has been updated.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomListMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class PushRoomListImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null || frameBody.getData() == null) {
            return;
        }
        RoomListMessage roomListMsg = (RoomListMessage) frameBody.getData();
        // The flag is set whenever newUserList is present, even if the top host view is gone; a
        // message without newUserList changes nothing.
        if (roomListMsg.newUserList != null) {
            IMMsgUtils.getInstance().setHasUpdateRealAudienceNumber(true);
            if (fragment.mTopHostView != null) {
                fragment.mTopHostView.updateUserList(roomListMsg.newUserList, roomListMsg.vipUser, roomListMsg.newAudienceNum);
            }
        }

    }
}
