/*
 * Holder pairing anchor and user ids with a battle model, number, stage and user-facing tip text
 * and value.
 */
package com.minoto.biz.base.bean.pk;

public class BattleUserExtra {
    public Long anchorId;
    public String battleModel;
    public String userTips;
    public String userTipsValue;
    public String battleNo;
    public String battleStage;
    public Long userId;
}
