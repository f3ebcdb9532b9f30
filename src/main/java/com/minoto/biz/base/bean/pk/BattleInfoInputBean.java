/*
 * Request holder for a room id and a live id, both set once through the constructor.
 */
package com.minoto.biz.base.bean.pk;

public class BattleInfoInputBean {
    public BattleInfoInputBean(String battleModel, String roomId, long liveId) {
        this.roomId = roomId;
        this.liveId = liveId;
    }

    public String roomId;
    public long liveId;
}
