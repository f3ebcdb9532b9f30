/*
 * Pairs a display name with a drawable resource ID for one object entry.
 */
package com.valrotor.live.effects.view;

public class ObjectItem {

    public String name;
    public int drawableID;
    public ObjectItem(String name,int drawableID){
        this.name = name;
        this.drawableID = drawableID;
    }
}
