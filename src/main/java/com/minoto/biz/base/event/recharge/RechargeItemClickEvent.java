/*
 * Position starts at 0; the setter returns this, allowing chained creation like new
 * RechargeItemClickEvent().setPosition(2).
 */
package com.minoto.biz.base.event.recharge;

/**
 * 充值弹窗充值项点击事件
 */
public class RechargeItemClickEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public RechargeItemClickEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
