/*
 * Opens the user dialog for the user id carried in the message and hides the room's H5 web view.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ShowUserInfoDialogEventHandler implements IEventHandler {

    @Override
    public void handle(RoomFragment roomFragment, Message msg) {
        // A null or non-String payload is ignored.
        if (!(msg.obj instanceof String)) {
            return;
        }
        String closeUserId = (String) msg.obj;
        roomFragment.showUserDialog(closeUserId);
        roomFragment.hideH5WebView();
    }
}
