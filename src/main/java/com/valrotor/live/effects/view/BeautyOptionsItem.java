/*
 * Holds one display name for a beauty option entry.
 */
package com.valrotor.live.effects.view;

public class BeautyOptionsItem {
    public String name;
    public BeautyOptionsItem(String n){
        name = n;
    }
}
