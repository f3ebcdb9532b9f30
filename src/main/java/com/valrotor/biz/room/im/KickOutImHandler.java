/*
 * Handles a kick-out message carried as a RoomShutUpMessage. After the default handler has
 * processed it, the handler checks whether the logged-in user is the target. If so, it stops
 * playback, finishes the LiveActivity and posts a CantJoinRoomEvent with the message text and code
 * 1002.
 */
package com.valrotor.biz.room.im;

import android.support.v4.app.FragmentActivity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import org.greenrobot.eventbus.EventBus;

public class KickOutImHandler implements IImHandler {

    private DefaultImHandler imHandler;

    public KickOutImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) frameBody.getData();
        if (roomShutUpMessage == null) {
            return;
        }

        // The default handler runs for every kick message with a payload, even when the viewer is
        // logged out or is not the target; the later checks only gate the self-removal.
        imHandler.handle(fragment, imMessage);

        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        UserInfoBase toUser = roomShutUpMessage.toUser;
        if (toUser == null) {
            return;
        }

        /**
         * 主播踢人后被踢用户收到回调操作
         */

        String userId = QuAccountManager.getInstance().getUserId();

        // The target id is turned into a string by appending an empty string, because the account
        // id is a String; a target id of 42 therefore matches an account id of "42".
        if (userId != null && userId.equals(toUser.getUserId() + "")) {
            FragmentActivity activity = fragment.getActivity();

            // Only a LiveActivity host is stopped and finished, and only then is the event posted;
            // in any other host a match does nothing.
            if (activity instanceof LiveActivity) {
                ((LiveActivity) activity).stopPlay();
                activity.finish();
                EventBus.getDefault().post(new CantJoinRoomEvent(roomShutUpMessage.message, 1002));
            }
        }
    }
}
