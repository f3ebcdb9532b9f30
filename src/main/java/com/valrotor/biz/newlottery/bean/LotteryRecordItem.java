package com.valrotor.biz.newlottery.bean;

import java.util.List;

/**
 * One draw record row: its rewards and the horizontal scroll state saved for the row.
 */
public class LotteryRecordItem {
    private List<LotteryRecordSubItem> list;
    private int lastPosition;
    private int lastOffset;

    public List<LotteryRecordSubItem> getList() {
        return list;
    }

    public void setList(List<LotteryRecordSubItem> list) {
        this.list = list;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }
}
