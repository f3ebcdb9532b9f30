/*
 * Event data for a first successful recharge: a public amount and a fromH5 flag, which stays false
 * unless the two-argument constructor sets it; the no-argument constructor leaves amount at 0.
 */
package com.valrotor.live.recharge.event;

/**
 * 首充成功
 */

public class FirstRechargeSuccessEvent {

    public int amount;

    public boolean fromH5;

    public FirstRechargeSuccessEvent(int amount) {
        this.amount = amount;
    }

    public FirstRechargeSuccessEvent(int amount, boolean fromH5) {
        this.amount = amount;
        this.fromH5 = fromH5;
    }

    public FirstRechargeSuccessEvent() {
    }
}
