/*
 * Carries a visibility flag and a raw Class that identifies which page changed.
 */
package com.valrotor.common_define.event;

public class FragmentVisibleEvent {
    public boolean visible;
    public Class clz;
    public FragmentVisibleEvent(boolean visible, Class clz){
        this.visible = visible;
        this.clz = clz;
    }
}
