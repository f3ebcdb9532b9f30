/*
 * Holds one composition record: a creation time plus a consume list and a compose list of
 * SimpleGift. The getters return the stored list references, and the setters keep whatever
 * references they are given.
 */
package com.valrotor.live.biz.giftcompose.bean;

import java.util.List;

public class ComposeHistory {
    private long createTime;
    private List<SimpleGift> consumeList;
    private List<SimpleGift> composeList;


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<SimpleGift> getConsumeList() {
        return consumeList;
    }

    public void setConsumeList(List<SimpleGift> consumeList) {
        this.consumeList = consumeList;
    }

    public List<SimpleGift> getComposeList() {
        return composeList;
    }

    public void setComposeList(List<SimpleGift> composeList) {
        this.composeList = composeList;
    }
}
