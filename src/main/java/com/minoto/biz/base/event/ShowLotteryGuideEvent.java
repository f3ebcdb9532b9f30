package com.minoto.biz.base.event;

/**
 * Asks the room to show the lottery guide of the given type.
 */
public class ShowLotteryGuideEvent {
    private int type;

    public int getType() {
        return type;
    }

    public ShowLotteryGuideEvent(int type) {
        this.type = type;
    }
}
