/*
 * Holds a battle number and a mic number as public Serializable fields that the constructor sets
 * once.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleReadyDto implements Serializable {
    public String battleNo;
    public String micNo;

    public BattleReadyDto(String battleNo, String micNo) {
        this.battleNo = battleNo;
        this.micNo = micNo;
    }
}
