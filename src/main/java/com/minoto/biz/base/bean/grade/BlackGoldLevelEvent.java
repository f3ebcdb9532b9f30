/*
 * Holds a numeric start and end pair with an icon URL; the constructor sets all three, but the
 * fields stay public and writable.
 */
package com.minoto.biz.base.bean.grade;

public class BlackGoldLevelEvent {
    public BlackGoldLevelEvent(double start, double end, String iconUrl) {
        this.start = start;
        this.end = end;
        this.iconUrl = iconUrl;
    }

    public double start;
    public double end;
    public String iconUrl;
}
