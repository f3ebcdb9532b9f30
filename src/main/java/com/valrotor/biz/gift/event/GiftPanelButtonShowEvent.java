/*
 * Mutable holder pairing an integer tab type with a boolean show flag, both set in the constructor
 * and changeable through setters.
 */
package com.valrotor.biz.gift.event;

public class GiftPanelButtonShowEvent {
    private int tabType;
    private boolean isShow;

    public GiftPanelButtonShowEvent(int tabType, boolean isShow) {
        this.tabType = tabType;
        this.isShow = isShow;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
