/*
 * Holds three strings for a background colour, an icon background colour and an icon, each behind
 * a plain getter and setter. Values are stored as given, with no colour parsing or validation.
 */
package com.minoto.biz.base.bean;

public class LevelBgConfig {
    private String bgColor;
    private String iconBgColor;
    private String icon;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getIconBgColor() {
        return iconBgColor;
    }

    public void setIconBgColor(String iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
