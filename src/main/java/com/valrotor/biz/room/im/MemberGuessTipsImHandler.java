/*
 * Shows the text of a noble guess-tips message on the room's video content view, and ignores
 * frames with any other payload.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.NobleGuessTipsMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class MemberGuessTipsImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        BaseMessage baseMessage = imMessage.getFrameBody().getData();
        if (baseMessage instanceof NobleGuessTipsMessage) {
            NobleGuessTipsMessage guessTipsMessage = (NobleGuessTipsMessage) baseMessage;
            String tips = guessTipsMessage.content;
            // When the fragment or its video content view is missing, the tip is dropped rather
            // than kept for later.
            if (fragment != null && fragment.mVideoContenView != null) {
                fragment.mVideoContenView.showGuessTips(tips);
            }
        }

    }
}
