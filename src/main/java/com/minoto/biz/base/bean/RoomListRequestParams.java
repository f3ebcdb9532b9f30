/*
 * Request parameters for a tab's room list, set only through constructors. Each longer constructor
 * overrides more of the defaults: keyIndex 1, op 2 and page 1.
 */
package com.minoto.biz.base.bean;

public class RoomListRequestParams {
    String tabId;
    String score;
    String channel; // 区分场次
    int pageSize;
    int keyIndex = 1; // 0第一次 1非第一次(默认1)
    int op = 2; // 1首页请求 2翻页
    int page = 1;

    /**
     * Leaves keyIndex, op and page at their defaults of 1, 2 and 1.
     */
    public RoomListRequestParams(String tabId, String score, String channel,
                                 int pageSize) {
        this.tabId = tabId;
        this.score = score;
        this.channel = channel;
        this.pageSize = pageSize;
    }

    /**
     * Leaves op at 2 and page at 1; passing keyIndex 0 here marks a first request while keeping
     * the paging defaults.
     */
    public RoomListRequestParams(String tabId, String score, String channel,
                                 int pageSize, int keyIndex) {
        this.tabId = tabId;
        this.score = score;
        this.channel = channel;
        this.pageSize = pageSize;
        this.keyIndex = keyIndex;
    }

    public RoomListRequestParams(String tabId, String score, String channel,
                                 int pageSize, int keyIndex, int op, int page) {
        this.tabId = tabId;
        this.score = score;
        this.channel = channel;
        this.pageSize = pageSize;
        this.keyIndex = keyIndex;
        this.op = op;
        this.page = page;
    }
}
