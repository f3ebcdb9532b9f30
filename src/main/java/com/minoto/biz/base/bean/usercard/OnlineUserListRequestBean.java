/*
 * Request body asking for one page of a room's online users by room, page number and page size.
 */
package com.minoto.biz.base.bean.usercard;

public class OnlineUserListRequestBean {

    public String roomId;
    public int pageSize;
    public int page;
}
