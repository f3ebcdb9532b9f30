/*
 * Opens the picture-in-picture dialog when a pip message arrives from the room's anchor. Messages
 * with a missing fragment, frame or sender are ignored.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.PipMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class PipHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        if (fragment == null || imMessage == null || imMessage.getFrameBody() == null) {
            return;
        }
        // The payload must be a PipMessage; only the frame is null-checked above, not its payload.
        PipMessage pipMessage = (PipMessage) imMessage.getFrameBody().getData();
        UserInfoBase userInfoBase = pipMessage.fromUser;
        if (userInfoBase == null) {
            return;
        }

        /**
         *小窗权限 禁止用户用户接收小窗消息
         */
        if (userInfoBase.userId == fragment.mZhuboUserId){//确保小窗来自于主播
            fragment.showPipDialog();
        }
    }
}
