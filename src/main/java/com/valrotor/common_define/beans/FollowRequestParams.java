/*
 * Holds a score string and a page size, with no accessors.
 */
package com.valrotor.common_define.beans;

public class FollowRequestParams {
    /**
     * Leaves pageSize at 0.
     */
    public FollowRequestParams(String score) {
        this.score = score;
    }

    public FollowRequestParams(String score, int pageSize) {
        this.score = score;
        this.pageSize = pageSize;
    }

    String score;
    int pageSize;
}
