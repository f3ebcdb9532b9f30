/*
 * Has no fields or behaviour; only its type carries meaning to a receiver.
 */
package com.valrotor.biz.gift.event;

public class RefreshRechargeTypeEvent {

    public RefreshRechargeTypeEvent() {
    }

}
