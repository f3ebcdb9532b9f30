/*
 * Melee battle window holding server time, start and end times, extra text and an on/off switch
 * that is read and set only through getMeleeEnable and setMeleeEnable.
 */
package com.minoto.biz.base.bean.pk;

public class BattleMeleeConfig {

    public Long currentTime;

    public Long battleMeleeStartTime;

    public Long battleMeleeEndTime;

    public String battleMeleeAddition;//"进行中/TrueTalkRoom"

    private boolean battleMeleeSwitch;

    public boolean getMeleeEnable() {
        return battleMeleeSwitch;
    }

    public void setMeleeEnable(boolean battleMeleeSwitch) {
        this.battleMeleeSwitch = battleMeleeSwitch;
    }

}
