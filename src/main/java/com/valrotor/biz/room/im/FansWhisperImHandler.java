/*
 * Decides whether a whisper message may be shown to this viewer, then adds it to the chat list
 * when it belongs to the room open in the fragment.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.bean.im.WhisperMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class FansWhisperImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        WhisperMessage whisperMessage = (WhisperMessage) imMessage.getFrameBody().getData();
        // Without host-room data the viewer's role is unknown, so the whisper stays hidden;
        // otherwise a manager or patroller flag equal to 1 allows it.
        if (fragment.mHostRoomVo == null) {
            whisperMessage.setCanShowWhisper(false);
        } else {
            whisperMessage.setCanShowWhisper(fragment.mHostRoomVo.getIsManager() == 1 || fragment.mHostRoomVo.getIsPatroller() == 1);
        }

        if (!TextUtils.isEmpty(fragment.roomId) && fragment.roomId.equals(whisperMessage.roomId)) {
            if (fragment.mVideoContenView != null) {
                fragment.mVideoContenView.addChartMessage(imMessage);
            }
        }
    }

}
