/*
 * Serializable pair of battle number and link number; the constructor takes battleNo first, then
 * micNo.
 */
package com.valrotor.common_define.beans.pk.header_bean;

import java.io.Serializable;

public class BattleReadyDto implements Serializable {
    /**
     * 连麦编号
     */
    public String micNo;
    /**
     * PK编号
     */
    public String battleNo;

    public BattleReadyDto(String battleNo, String micNo) {
        this.battleNo = battleNo;
        this.micNo = micNo;
    }
}
