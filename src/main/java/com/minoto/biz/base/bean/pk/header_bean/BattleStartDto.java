/*
 * Carries a battle number and a mic number in public fields of a Serializable type, both set by
 * the constructor.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleStartDto implements Serializable {
    public String battleNo;
    public String micNo;

    public BattleStartDto(String battleNo, String micNo) {
        this.battleNo = battleNo;
        this.micNo = micNo;
    }
}
