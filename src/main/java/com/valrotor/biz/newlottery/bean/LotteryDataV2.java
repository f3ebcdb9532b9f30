/*
 * Holds the lottery rule text, the list of turntables, a reset flag that stays on the client and a
 * skin switch.
 */
package com.valrotor.biz.newlottery.bean;

import java.util.List;

public class LotteryDataV2 {
    private String turntableRule;
    private List<LotteryDetailV2> turntables;

    /**
     * Transient, so Java serialization and serializers that honour the modifier skip it; only
     * setNeedReset sets it.
     */
    private transient boolean needReset;

    private int isNewYearSkin;


    public String getTurntableRule() {
        return turntableRule;
    }

    public List<LotteryDetailV2> getTurntables() {
        return turntables;
    }

    public boolean isNeedReset() {
        return needReset;
    }

    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    /**
     * Only the stored value 1 counts as true; 0 or any other number gives false.
     */
    public boolean isNewYearSkin() {
        return isNewYearSkin == 1;
    }

    public void setIsNewYearSkin(int isNewYearSkin) {
        this.isNewYearSkin = isNewYearSkin;
    }
}
