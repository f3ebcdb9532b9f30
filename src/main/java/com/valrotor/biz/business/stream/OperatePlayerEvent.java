/*
 * Immutable message that StreamConfigManager posts on the event bus: play true asks the player for
 * that room's live stream to start, and false asks it to stop.
 */
package com.valrotor.biz.business.stream;

import com.minoto.biz.base.bean.RoomItem;

/**
 * description 推荐页播放实时流
 */
public class OperatePlayerEvent {
    private RoomItem roomItem;
    private boolean play;

    public OperatePlayerEvent(RoomItem roomItem, boolean play) {
        this.roomItem = roomItem;
        this.play = play;
    }

    /**
     * <p>播放或者暂停实时流播放器</p>
     *
     * @return true -> 播放  false -> 暂停
     */
    public boolean isPlay() {
        return play;
    }

    public RoomItem getRoomItem() {
        return roomItem;
    }
}
