/*
 * Forwards lottery messages of type 3 to the guest all-state list on the fragment's video content
 * view.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.allstate.LotteryMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class WashGoldImHandler implements IImHandler {
    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
        FrameBody orgFrameBody = message.getFrameBody();
        if (orgFrameBody == null) return;
        BaseMessage body = orgFrameBody.getData();
        if (!(body instanceof LotteryMessage)) return;
        final LotteryMessage lotteryMessage = (LotteryMessage) body;
        // Other lottery types, other body classes, a missing frame body or an unset view make the
        // handler do nothing.
        if (lotteryMessage.type == 3 && fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addToAllStateListForGuest(lotteryMessage);
        }
    }
}
