/*
 * Holds a user list through a public field plus a getter and setter; both store and return the
 * same list reference.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class RoomAdminBean {

    public List<UserInfoBase> userList;

    public List<UserInfoBase> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfoBase> userList) {
        this.userList = userList;
    }
}
