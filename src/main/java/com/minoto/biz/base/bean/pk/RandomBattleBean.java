/*
 * Request holder for a random battle: battle model, room id and live id, all set by the
 * constructor.
 */
package com.minoto.biz.base.bean.pk;

public class RandomBattleBean {
    public RandomBattleBean(String battleModel, String roomId, long liveId) {
        this.battleModel = battleModel;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    public String battleModel;
    public String roomId;
    public long liveId;
}
