/*
 * Carries no data; subscribers react to the event type alone.
 */
package com.valrotor.live.bean.event;

public class CantJoinDialogDismissEvent {

    public CantJoinDialogDismissEvent() {
    }
}
