/*
 * Plain data holder for AnchorAdapter, which reads icon, text, showRedDot and tipCount.
 */
package com.valrotor.biz.bar.anchor;

public class AnchorItem {

    public static final int NORMAL = 0;
    public static final int CATEGORY = 1;

    public int icon;
    public int hotImg;
    public String text;
    public boolean showRedDot;
    public int tipCount;
    public int type;

}
