/*
 * Bundles the values that describe how a battle ends: the battle and mic numbers, the user who
 * exited, the stage, and whether it ended early, with an optional reason. The type is
 * Serializable, and every field is public except the stage.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleFinishDto implements Serializable {
    public String battleNo;
    public String micNo;
    public long exitUserId;
    /**
     * Private, so outside this class the value can be set only through a constructor.
     */
    private String battleStage;
    public boolean isAdvance;
    public String advanceReason;

    public BattleFinishDto(String battleNo, String micNo, long exitUserId, String battleStage, boolean isAdvance, String advanceReason) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.exitUserId = exitUserId;
        this.battleStage = battleStage;
        this.isAdvance = isAdvance;
        this.advanceReason = advanceReason;
    }

    /**
     * Leaves advanceReason null; use the six-argument constructor when there is a reason to
     * record.
     */
    public BattleFinishDto(String battleNo, String micNo, long exitUserId, String battleStage, boolean isAdvance) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.exitUserId = exitUserId;
        this.battleStage = battleStage;
        this.isAdvance = isAdvance;
    }
}
