/*
 * Request parameters for loading the room items of one home tab; the fields are package-private
 * and set by the constructor.
 */
package com.valrotor.common_define.beans;

/**
 * 首页<获取Item内容>的参数
 */
public class RoomListRequestParams {
    String tabId;
    String score;
    int pageNo;
    int pageSize;
    String channel;

    /**
     * pageNo is not assigned here and keeps its default of 0.
     */
    public RoomListRequestParams(String tabId, String score, String channel, int pageSize) {
        this.tabId = tabId;
        this.score = score;
        this.channel = channel;
        this.pageSize = pageSize;

    }
}
