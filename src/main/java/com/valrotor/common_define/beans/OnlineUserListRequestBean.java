/*
 * Carries a room id with a page number and page size as public fields.
 */
package com.valrotor.common_define.beans;

public class OnlineUserListRequestBean {
    public String roomId;
    public int page;
    public int pageSize;
}
