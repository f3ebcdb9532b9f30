/*
 * Appends each incoming IM message, unchanged, to the fragment's chat list; other handlers
 * delegate to it for their chat entries.
 */
package com.valrotor.biz.room.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class DefaultImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        roomFragment.putChatList(imMessage);
    }
}
