/*
 * Carries a single int card value in a public field set at construction.
 */
package com.minoto.biz.base.event;

public class AnchorTaskMsgUpdateCardEvent {
    public int card;

    public AnchorTaskMsgUpdateCardEvent(int card) {
        this.card = card;
    }
}
