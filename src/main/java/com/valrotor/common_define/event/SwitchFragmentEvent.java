/*
 * Names a target fragment by class name, with an optional Bundle. The one-argument constructor
 * leaves bundle null, so receivers must allow for that.
 */
package com.valrotor.common_define.event;

import android.os.Bundle;

public class SwitchFragmentEvent {
    public String tagClassName;
    public Bundle bundle;

    public SwitchFragmentEvent(String name) {
        this.tagClassName = name;
    }

    public SwitchFragmentEvent(String tagClassName, Bundle bundle) {
        this.tagClassName = tagClassName;
        this.bundle = bundle;
    }
}
