/*
 * Holds the ranking owner's id, live flag, nickname, avatar and ticket count, plus the rule-image
 * and award URLs read straight from public fields.
 */
package com.minoto.biz.base.bean.pk;

/**
 * Owner info of the melee battle ranking.
 */
public class BattleMeleeBaseInfo {
    public long anchorId;
    public boolean live;
    private String nickName;
    private String avatar;
    private long ticket;
    public String meleeImageRuleUrl;
    public String awardUrl;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getTicket() {
        return ticket;
    }
}
