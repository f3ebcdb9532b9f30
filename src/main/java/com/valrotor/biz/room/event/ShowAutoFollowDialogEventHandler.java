/*
 * Reacts to a room event by asking the follow-tip manager to fetch and show a follow prompt, but
 * only for a logged-in user.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.biz.business.follow.FollowTipManager;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.RoomHandler;

public class ShowAutoFollowDialogEventHandler implements IEventHandler {

    private RoomHandler handler;

    public ShowAutoFollowDialogEventHandler(RoomHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handle(RoomFragment roomFragment, Message msg) {
        // Any queued auto-attention message on the shared handler is dropped before the checks, so
        // it is cleared even when nothing is shown.
        handler.removeMessages(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT);
        // A null context means the fragment is not attached, so no prompt can be shown.
        if (roomFragment.getContext() == null) {
            return;
        }
        if (QuAccountManager.getInstance().isLogin()) {
            FollowTipManager.getInstance().requestFollowTipAndShow(roomFragment, true);
        }
    }
}
