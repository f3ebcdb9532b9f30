/*
 * Holds a filter's display name, icon bitmap and model string together as one list entry.
 */
package com.valrotor.live.effects.view;

import android.graphics.Bitmap;

public class FilterItem {
    public String name;
    public Bitmap icon;
    public String model;

    public FilterItem(String name, Bitmap icon, String model) {
        this.name = name;
        this.icon = icon;
        this.model = model;
    }
}
