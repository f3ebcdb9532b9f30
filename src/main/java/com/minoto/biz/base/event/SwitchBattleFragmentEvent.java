/*
 * Holds a tag class name and an optional Bundle; the one-argument constructor leaves bundle null.
 */
package com.minoto.biz.base.event;

import android.os.Bundle;

public class SwitchBattleFragmentEvent {
    public String tagClassName;
    public Bundle bundle;

    public SwitchBattleFragmentEvent(String tagName) {
        this.tagClassName = tagName;
    }

    public SwitchBattleFragmentEvent(String tagName, Bundle bundle) {
        this.tagClassName = tagName;
        this.bundle = bundle;
    }
}
