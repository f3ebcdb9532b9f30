/*
 * Holds an accelerator card's status, card counts and time for display; createFrom builds it from
 * an AcceleratorCardStatusMsg by copying the message fields and marking the result as shown.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.im.AcceleratorCardStatusMsg;

public class AcceleratorCardStatusData {

    /**
     * Values expected in status; createFrom copies the message status as it is, without checking
     * it against these.
     */
    public static final int STATUS_UNUSED = 0;
    public static final int STATUS_BOOKED = 1;
    public static final int STATUS_USING = 2;

    private int time;
    private int isShow;

    private int status;
    private int cardNum;
    private int useCardNum;

    /**
     * Sets isShow to 1 whatever the message says, so every instance built here starts visible; a
     * null msg throws NullPointerException on the first field read.
     */
    public static AcceleratorCardStatusData createFrom(AcceleratorCardStatusMsg msg) {
        AcceleratorCardStatusData data = new AcceleratorCardStatusData();
        data.time = msg.time;
        data.isShow = 1;
        data.status = msg.status;
        data.cardNum = msg.cardNum;
        data.useCardNum = msg.useCardNum;
        return data;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getUseCardNum() {
        return useCardNum;
    }

    public void setUseCardNum(int useCardNum) {
        this.useCardNum = useCardNum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
