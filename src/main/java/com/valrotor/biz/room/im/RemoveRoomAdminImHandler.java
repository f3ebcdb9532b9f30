/*
 * When a manager is removed, clears the local manager flag if the removed user is this viewer,
 * then lets the default handler process the message.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class RemoveRoomAdminImHandler implements IImHandler {

    private DefaultImHandler imHandler;

    public RemoveRoomAdminImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        BaseMessage baseMessage = frameBody.getData();
        if (!(baseMessage instanceof RoomShutUpMessage)) {
            return;
        }
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) baseMessage;
        // The viewer is matched by nickname, not id. The flag, which FansWhisperImHandler reads
        // for whisper visibility, goes to 0 only when the viewer's nickname is non-empty, equals
        // the target's, and host-room data is loaded. Viewer "A" with target "A" clears it, while
        // a target without a nickname never matches.
        if (roomShutUpMessage.toUser != null && fragment.mUserInfoBean != null && !TextUtils.isEmpty(fragment.mUserInfoBean.getNickname()) && TextUtils.equals(fragment.mUserInfoBean.getNickname(), roomShutUpMessage.toUser.getNickname()) && fragment.mHostRoomVo != null) {
            fragment.mHostRoomVo.setIsManager(0);
        }

        // Runs for every RoomShutUpMessage payload, whether or not the flag changed.
        imHandler.handle(fragment, imMessage);
    }

}
