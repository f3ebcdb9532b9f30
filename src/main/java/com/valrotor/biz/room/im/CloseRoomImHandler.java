/*
 * Winds down the room when the close message arrives. It hides gift and graffiti effects, shows
 * the end view with the fragment's data, and runs the super and info dialog checks. It then stops
 * playback when the fragment sits in a LiveActivity.
 */
package com.valrotor.biz.room.im;

import android.support.v4.app.FragmentActivity;

import com.valrotor.biz.gift.graffiti.GraffitiHelper;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

public class CloseRoomImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {

        // Graffiti is hidden only when the video content view exists, together with the gift hide.
        if (roomFragment.mVideoContenView != null) {
            roomFragment.mVideoContenView.hideGift();
            GraffitiHelper.INSTANCE.hideGraffiti();
        }
        roomFragment.showEndView(roomFragment.mData);
        roomFragment.isShowSuperDialog();
        roomFragment.isShowInfoDialog();
        FragmentActivity activity = roomFragment.getActivity();
        // A detached fragment (null activity) or a different host activity skips stopping
        // playback; the UI steps above have already run.
        if (!(activity instanceof LiveActivity)) {
            return;
        }
        LiveActivity liveActivity = (LiveActivity) activity;
        liveActivity.stopPlay();
    }
}
