/*
 * Holds one public status string passed to the constructor.
 */
package com.minoto.biz.base.event;

public class UpdateBattleStatusEvent {
    public UpdateBattleStatusEvent(String status) {
        this.status = status;
    }

    public String status;
}
