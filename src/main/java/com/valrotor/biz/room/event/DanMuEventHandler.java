/*
 * Shows the DanMuMessage in msg.obj in the fragment's video content view, returning early for any
 * other payload or for null.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.minoto.biz.base.bean.im.DanMuMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

/**
 * @description 弹幕消息处理
 */
public class DanMuEventHandler implements IEventHandler{
    @Override
    public void handle(RoomFragment fragment, Message msg) {
        if (!(msg.obj instanceof DanMuMessage)) {
            return;
        }
        DanMuMessage danMuMessage = (DanMuMessage) msg.obj;
        fragment.mVideoContenView.upDataDanmuView(danMuMessage);
    }
}
