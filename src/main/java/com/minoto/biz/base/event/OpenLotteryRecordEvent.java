/*
 * Keeps an int origin from the constructor, readable only through getFrom.
 */
package com.minoto.biz.base.event;

/**
 * 打开摇奖记录
 */
public class OpenLotteryRecordEvent {

    public OpenLotteryRecordEvent(int from) {
        this.mFrom = from;
    }

    private int mFrom;

    public int getFrom() {
        return mFrom;
    }

}
