/*
 * Plain public-field holder pairing an anchor id with a battle model, number, stage and anchor tip
 * text and value.
 */
package com.minoto.biz.base.bean.pk;

public class BattleAnchorExtra {
    public Long anchorId;
    public String battleModel;
    public String anchorTips;
    public String anchorTipsValue;
    public String battleNo;
    public String battleStage;
}
