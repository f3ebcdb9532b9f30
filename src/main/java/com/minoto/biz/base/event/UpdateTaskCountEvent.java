/*
 * Carries one integer count, stored unchanged in a public field.
 */
package com.minoto.biz.base.event;

public class UpdateTaskCountEvent {
    public int num;

    public UpdateTaskCountEvent(int num) {
        this.num = num;
    }
}
