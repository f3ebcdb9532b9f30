/*
 * Reads a follow status code as a boolean.
 */
package com.valrotor.common_define.beans;

public class IsFollowingBean {
    private int followStatus;

    /**
     * True only for 1; the default 0 or any other value gives false.
     */
    public boolean isFollowed() {
        return followStatus == 1;
    }
}
