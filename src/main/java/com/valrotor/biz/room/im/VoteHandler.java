/*
 * Passes every vote message straight to the shared vote utilities; the room fragment isn't used.
 */
package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.vote.VoteUtils;

public class VoteHandler implements IImHandler {
    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
        VoteUtils.handleVoteMessage(message);
    }
}
