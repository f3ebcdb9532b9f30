/*
 * Request parameters for a channel room list. Both constructors set category, page and op, and
 * only the four-argument one replaces the default page size of 20.
 */
package com.minoto.biz.base.bean;

public class RoomListChannelRequestParams {
    private int userCategory;
    private int pageSize = 20;
    /**
     * These initial values are overwritten by every constructor, so pageSize is the only field
     * that can keep its default.
     */
    private int op = 2;
    private int page = 1;

    public RoomListChannelRequestParams(int userCategory, int page, int op) {
        this.op = op;
        this.page = page;
        this.userCategory = userCategory;
    }

    public RoomListChannelRequestParams(int userCategory, int page, int op, int pageSize) {
        this.op = op;
        this.page = page;
        this.userCategory = userCategory;
        this.pageSize = pageSize;
    }
}
