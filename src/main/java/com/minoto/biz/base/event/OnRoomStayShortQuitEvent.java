/*
 * Holds a show flag and an optional anchor id, both fixed at construction and read only through
 * getters.
 */
package com.minoto.biz.base.event;

/**
 * 房间短暂停留后退出通知
 */
public class OnRoomStayShortQuitEvent {

    private boolean show;
    private String anchorId;
    /**
     * Leaves anchorId null, so readers of getAnchorId must handle that case.
     */
    public OnRoomStayShortQuitEvent(boolean show) {
        this.show = show;
    }

    public OnRoomStayShortQuitEvent(boolean show,String anchorId) {
        this.show = show;
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public boolean isShow() {
        return show;
    }
}
