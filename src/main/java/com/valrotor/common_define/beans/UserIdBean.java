/*
 * Wraps a single user id string with a getter and setter; it starts null.
 */
package com.valrotor.common_define.beans;

public class UserIdBean {

    /**
     * 用户id
     */
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
