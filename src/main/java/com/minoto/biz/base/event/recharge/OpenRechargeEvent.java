/*
 * Holds one insufficient flag; the no-argument constructor leaves it false by the Java boolean
 * default, and the setter can change it afterwards.
 */
package com.minoto.biz.base.event.recharge;

/**
 * 打开充值弹窗事件
 */
public class OpenRechargeEvent {
    private boolean isInsufficient;

    public OpenRechargeEvent() {
    }

    public OpenRechargeEvent(boolean isInsufficient) {
        this.isInsufficient = isInsufficient;
    }

    public boolean isInsufficient() {
        return isInsufficient;
    }

    public void setInsufficient(boolean insufficient) {
        isInsufficient = insufficient;
    }
}
