/*
 * Pairs an action string with a MicLinkMessage in two public fields, both stored as given by the
 * constructor.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;

public class MicLinkEvent {
    public String action;
    public MicLinkMessage micLinkMessage;

    public MicLinkEvent(String action, MicLinkMessage micLinkMessage) {
        this.action = action;
        this.micLinkMessage = micLinkMessage;
    }
}
