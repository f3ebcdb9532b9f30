/*
 * Carries one integer count in a public, mutable field.
 */
package com.minoto.biz.base.event;

public class UpdateHostCallNumEvent {

    public int num;

    public UpdateHostCallNumEvent(int num) {
        this.num = num;
    }
}
