package com.valrotor.live.dialog.prettify;

/**
 * One entry of the beautify menu: its PrettifyMenuType, icon, title and whether a red point shows.
 */
public class PrettifyMenuItem {

    private final int type;
    private final int iconResId;
    private final String title;
    private boolean hasRedPoint;

    public PrettifyMenuItem(@PrettifyMenuType int type, int iconResId, String title) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasRedPoint() {
        return hasRedPoint;
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        this.hasRedPoint = hasRedPoint;
    }
}
