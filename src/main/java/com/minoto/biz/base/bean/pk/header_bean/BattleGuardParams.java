package com.minoto.biz.base.bean.pk.header_bean;

/**
 * Pairs an anchor id with a battle number in public fields; unlike its sibling beans, this type is
 * not Serializable.
 */
public class BattleGuardParams {
    public long anchorId;
    public String battleNo;

    public BattleGuardParams(long anchorId, String battleNo) {
        this.anchorId = anchorId;
        this.battleNo = battleNo;
    }
}
