/*
 * Holds three Integer lists of closed lottery entries. Each getter replaces a null list with a new
 * empty ArrayList and stores it, so no getter returns null.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.ArrayList;
import java.util.List;

public class LotteryEntrySwitchChannelData {
    private List<Integer> closeIndexEntry; // 首页入口
    private List<Integer> closeRoomEntry; // 房间入口
    private List<Integer> closePop; // 弹窗入口


    /**
     * The created list is kept in the field, so items added to the returned list stay in this
     * object.
     */
    public List<Integer> getCloseIndexEntry() {
        if (closeIndexEntry == null) {
            closeIndexEntry = new ArrayList<>();
        }
        return closeIndexEntry;
    }

    /**
     * Accepts null; the next getCloseIndexEntry call then swaps in an empty list.
     */
    public void setCloseIndexEntry(List<Integer> closeIndexEntry) {
        this.closeIndexEntry = closeIndexEntry;
    }

    public List<Integer> getCloseRoomEntry() {
        if (closeRoomEntry == null) {
            closeRoomEntry = new ArrayList<>();
        }
        return closeRoomEntry;
    }

    public void setCloseRoomEntry(List<Integer> closeRoomEntry) {
        this.closeRoomEntry = closeRoomEntry;
    }

    public List<Integer> getClosePop() {
        if (closePop == null) {
            closePop = new ArrayList<>();
        }
        return closePop;
    }

    public void setClosePop(List<Integer> closePop) {
        this.closePop = closePop;
    }
}
