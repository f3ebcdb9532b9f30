/*
 * Holds fromApp, a tag class name and a Bundle; each constructor sets only its arguments, leaving
 * fromApp 0 and others null.
 */
package com.minoto.biz.base.event;

import android.os.Bundle;

public class SwitchFragmentEvent {
    public int fromApp = 0;
    public String tagClassName;
    public Bundle bundle;

    public SwitchFragmentEvent(int from) {
        this.fromApp = from;
    }

    public SwitchFragmentEvent(String tagName) {
        this.tagClassName = tagName;
    }

    public SwitchFragmentEvent(String tagName, Bundle bundle) {
        this.tagClassName = tagName;
        this.bundle = bundle;
    }
}
