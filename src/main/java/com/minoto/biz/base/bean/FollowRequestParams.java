/*
 * Holds a score string with an optional page size and page number; the shorter constructors leave
 * omitted fields at 0, so new FollowRequestParams("x", 20) has page 0.
 */
package com.minoto.biz.base.bean;

public class FollowRequestParams {
    int pageSize;
    int page;
    String score;

    public FollowRequestParams(String score) {
        this.score = score;
    }

    public FollowRequestParams(String score, int pageSize) {
        this.score = score;
        this.pageSize = pageSize;
    }

    public FollowRequestParams(String score, int pageSize, int page) {
        this.score = score;
        this.pageSize = pageSize;
        this.page = page;
    }
}
