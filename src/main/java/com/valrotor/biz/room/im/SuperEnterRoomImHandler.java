/*
 * Handles a room-entry ban. The shared DefaultImHandler updates user info first; then, for a
 * logged-in viewer who is the banned target, a long toast appears and the LiveActivity stops
 * playback and finishes. Unlike the account-ban handler, it does not log the user out.
 */
package com.valrotor.biz.room.im;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

/**
 * 直播间用户被禁止进入
 */

public class SuperEnterRoomImHandler implements IImHandler {
    private DefaultImHandler imHandler;

    public SuperEnterRoomImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        FrameBody frameBody = baseImMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        // A null payload returns before the default handler runs.
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) frameBody.getData();
        if (roomShutUpMessage == null) {
            return;
        }
        // 全局更新用户信息
        imHandler.handle(roomFragment, baseImMessage);

        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        UserInfoBase toUser = roomShutUpMessage.toUser;
        if (toUser == null) {
            return;
        }

        String userId = QuAccountManager.getInstance().getUserId();
        // Ids are compared as text, with the target's numeric id converted, e.g. 42 must match the
        // account id "42".
        if (userId != null && userId.equals(toUser.getUserId() + "")) {
            FragmentActivity activity = roomFragment.getActivity();
            // Outside a LiveActivity, a matched user sees nothing from this handler.
            if (activity instanceof LiveActivity) {
                LiveActivity liveActivity = (LiveActivity) activity;
                ToastUtils.showCenterToast(R.string.biz_live_forbid_enter_room_tip, Toast.LENGTH_LONG);
                liveActivity.stopPlay();
                liveActivity.finish();
            }
        }
    }
}
