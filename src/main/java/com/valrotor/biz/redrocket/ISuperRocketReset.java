/*
 * Callback the rocket widget calls so its host clears red-packet state.
 */
package com.valrotor.biz.redrocket;

public interface ISuperRocketReset {

    void resetRedPacketView();
}
