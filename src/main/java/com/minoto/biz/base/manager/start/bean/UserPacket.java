package com.minoto.biz.base.manager.start.bean;

/**
 * Red packet entry shown in the gift panel.
 */
public class UserPacket {
    private String title;
    private String icon;
    private int index;
    private Boolean enterAnimation;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    /** Null when the config leaves it out (callers then default to true). */
    public Boolean getEnterAnimation() {
        return enterAnimation;
    }
}
