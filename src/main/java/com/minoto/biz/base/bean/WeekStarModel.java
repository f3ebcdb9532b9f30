/*
 * Holds two string switches for week-star display and turns each into a boolean that is true only
 * for the exact text "1".
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

/**
 * describe：首页是否打开秀场周星显示
 *
 */
public class WeekStarModel {
    private String roomShow; //房间是否打开"1" 打开 "2" 不打开
    private String indexShow; //首页是否打开

    public String getRoomShow() {
        return roomShow;
    }

    public void setRoomShow(String roomShow) {
        this.roomShow = roomShow;
    }

    public String getIndexShow() {
        return indexShow;
    }

    public void setIndexShow(String indexShow) {
        this.indexShow = indexShow;
    }

    /**
     * The empty check guards against null, so null, "" and "2" all give false.
     */
    public boolean isIndexOpen() {
        return !TextUtils.isEmpty(indexShow) && indexShow.equals("1");
    }

    public boolean isRoomShow() {
        return !TextUtils.isEmpty(roomShow) && roomShow.equals("1");
    }

    @Override
    public String toString() {
        // Lists indexShow before roomShow, the reverse of the field order.
        return "WeekStarModel{" +
                "indexShow='" + indexShow + '\'' +
                ", roomShow='" + roomShow + '\'' +
                '}';
    }
}
