/*
 * Carries an int type in a public field set by the constructor.
 */
package com.minoto.biz.base.event;

public class DismissLocalTaskMessageEvent {
    public int type;

    public DismissLocalTaskMessageEvent(int type) {
        this.type = type;
    }
}
