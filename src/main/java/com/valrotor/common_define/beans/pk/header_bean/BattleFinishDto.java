/*
 * Serializable request for ending a battle stage, carrying the battle and link numbers, exit user,
 * stage and advance flag. The two constructors differ only in advanceReason.
 */
package com.valrotor.common_define.beans.pk.header_bean;

import java.io.Serializable;

public class BattleFinishDto implements Serializable {
    /**
     * 连麦编号
     */
    public String micNo;
    /**
     * PK编号
     */
    public String battleNo;
    /**
     * PK阶段 开始不用传，其他阶段的开始结束都要传
     */
    private String battleStage;
    /**
     * 关闭连麦的用户ID
     */
    public long exitUserId;

    /**
     * 是否主动结束pk，如果手动关闭连麦，传false，后端会先去判断当前pk是否符合结束条件，如果符合则不会自动结束pk
     * 60s时间到，五倍镜子使用后，传true
     */
    public boolean isAdvance;

    public String advanceReason;

    public BattleFinishDto(String battleNo, String micNo, long exitUserId, String battleStage, boolean isAdvance, String advanceReason) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.exitUserId = exitUserId;
        // battleStage is private with no setter in this class, so the constructors are the only
        // place here that set it.
        this.battleStage = battleStage;
        this.isAdvance = isAdvance;
        this.advanceReason = advanceReason;
    }

    /**
     * Leaves advanceReason null; both constructors take battleNo before micNo, the reverse of the
     * field order.
     */
    public BattleFinishDto(String battleNo, String micNo, long exitUserId, String battleStage, boolean isAdvance) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.exitUserId = exitUserId;
        this.battleStage = battleStage;
        this.isAdvance = isAdvance;
    }
}
