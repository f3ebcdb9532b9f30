/*
 * Holds one page of rooms plus follow and live totals; the one-argument constructor sets only
 * contents, so both totals stay 0.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable {
    public int followTotal;
    public int liveTotal;
    public List<RoomItem> contents;

    public RoomListBean() {
    }

    public RoomListBean(List<RoomItem> contents) {
        this.contents = contents;
    }
}
