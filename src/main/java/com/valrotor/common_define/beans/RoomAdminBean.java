/*
 * Wraps the room's admin list. The public field, the getter and the setter all share one list
 * reference, and the list is never copied.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class RoomAdminBean {

    /**
     * 当前房间所有管理员的列表
     */
    public List<UserInfoBase> userList;

    public List<UserInfoBase> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfoBase> userList) {
        this.userList = userList;
    }
}
