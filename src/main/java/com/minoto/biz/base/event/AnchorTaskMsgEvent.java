/*
 * Carries one int fragment value in a public field set by the constructor.
 */
package com.minoto.biz.base.event;

public class AnchorTaskMsgEvent {
    public int fragment;

    public AnchorTaskMsgEvent(int fragment) {
        this.fragment = fragment;
    }
}
