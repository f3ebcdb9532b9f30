/*
 * Carries an int count in a public field set at construction.
 */
package com.minoto.biz.base.event;

public class FollowCloseCntEvent {
    public int cnt;

    public FollowCloseCntEvent(int cnt) {
        this.cnt = cnt;
    }
}
