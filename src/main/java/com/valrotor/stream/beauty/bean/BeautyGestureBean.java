/*
 * Item of the gesture list: a gesture name, an image resource and a selected flag starting false.
 * The two constants hold gesture names that match YyBeautyParam's gesture field names.
 */
package com.valrotor.stream.beauty.bean;

public class BeautyGestureBean {
    public String gestureName;
    public int imageRes;

    public boolean selected = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final static String GESTURENAME_ONEHANDHEART = "onehandheart";
    public final static String GESTURENAME_TWOHANDHEART = "twohandheart";

    public BeautyGestureBean(String gestureName, int imageRes) {
        this.gestureName = gestureName;
        this.imageRes = imageRes;
    }
}
