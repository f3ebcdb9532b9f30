/*
 * Carries two lists that belong together, award gifts and compose gifts. The setters store the
 * caller's list references without copying, so later changes to those lists show through the
 * getters.
 */
package com.valrotor.live.biz.giftcompose.bean;

import java.util.List;

public class ComposeAwardData {
    private List<AwardGift> awardList;

    private List<ComposeGift> composeList;


    public List<AwardGift> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardGift> awardList) {
        this.awardList = awardList;
    }

    public List<ComposeGift> getComposeList() {
        return composeList;
    }

    public void setComposeList(List<ComposeGift> composeList) {
        this.composeList = composeList;
    }
}
