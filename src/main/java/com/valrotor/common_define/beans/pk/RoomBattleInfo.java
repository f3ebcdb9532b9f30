/*
 * Serializable snapshot of one PK battle in a room: its number, both participants as BattleUserVo,
 * the outcome, stage, mode, countdown and both scores. Every numeric field is a boxed Long, so an
 * absent value stays null rather than 0.
 */
package com.valrotor.common_define.beans.pk;

import java.io.Serializable;

public class RoomBattleInfo implements Serializable {

    public String battleNo;

    public BattleUserVo fromUser;

    public BattleUserVo toUser;

    public Long anchorId;

    public String battleResult;

    public Long victoryUser;

    public Long defeatUser;

    public String battleStage;

    public String battleModel;

    public Long stageCountDown;

    public Long inviterScore;

    public Long inviteeScore;

    /**
     * Nests fromUser and toUser through BattleUserVo.toString, printing "null" for either one that
     * is unset.
     */
    @Override
    public String toString() {
        return "RoomBattleInfo{" +
                "battleNo='" + battleNo + '\'' +
                ", fromUser=" + fromUser +
                ", toUser=" + toUser +
                ", anchorId=" + anchorId +
                ", battleResult='" + battleResult + '\'' +
                ", victoryUser=" + victoryUser +
                ", defeatUser=" + defeatUser +
                ", battleStage='" + battleStage + '\'' +
                ", battleModel='" + battleModel + '\'' +
                ", stageCountDown=" + stageCountDown +
                ", inviterScore=" + inviterScore +
                ", inviteeScore=" + inviteeScore +
                '}';
    }
}
