/*
 * Forwards a user-light-list message to the fragment's video content view, ignoring messages with
 * no frame body or a body of another type.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class UserLightListImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
        FrameBody orgFrameBody = message.getFrameBody();
        if (orgFrameBody == null) return;
        BaseMessage body = orgFrameBody.getData();
        if (!(body instanceof UserLightListMessage)) return;
        UserLightListMessage userLightListMessage = (UserLightListMessage) body;
        // The view field can be null, and then the light list is dropped, not kept for later.
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addUserLight(userLightListMessage);
        }
    }
}
