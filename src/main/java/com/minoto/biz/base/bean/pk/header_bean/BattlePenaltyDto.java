/*
 * Pairs a battle number with a mic number in public fields that the constructor sets; the type is
 * Serializable.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattlePenaltyDto implements Serializable {
    public String battleNo;
    public String micNo;

    public BattlePenaltyDto(String battleNo, String micNo) {
        this.battleNo = battleNo;
        this.micNo = micNo;
    }
}
