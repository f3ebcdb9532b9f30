/*
 * Bus event carrying a clicked exchange item's position; setPosition returns this so construction
 * and setting can be chained.
 */
package com.valrotor.live.recharge.event;

public class ExchangeItemClickEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public ExchangeItemClickEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
