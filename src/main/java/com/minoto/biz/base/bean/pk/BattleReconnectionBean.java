/*
 * Holder of a room id and a live id, both set through the single constructor.
 */
package com.minoto.biz.base.bean.pk;

public class BattleReconnectionBean {
    public BattleReconnectionBean(String roomId, long liveId) {
        this.roomId = roomId;
        this.liveId = liveId;
    }

    public String roomId;
    public long liveId;
}
