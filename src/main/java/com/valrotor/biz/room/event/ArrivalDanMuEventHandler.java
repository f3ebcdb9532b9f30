/*
 * Shows an arrived danmu message in the fragment's video content view. Non-DanMuMessage payloads
 * are ignored, and nothing happens when that view is null.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.minoto.biz.base.bean.im.DanMuMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * 到达弹幕处理
 **/
public class ArrivalDanMuEventHandler implements IEventHandler {
    @Override
    public void handle(RoomFragment fragment, Message msg) {
        if (!(msg.obj instanceof DanMuMessage)) {
            return;
        }
        DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.upDataDanmuView(danMuMessage);
        }
    }
}
