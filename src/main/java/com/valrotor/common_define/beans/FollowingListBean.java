/*
 * Same shape as FansListBean: one page of PersonBean entries and an isLastPage flag.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class FollowingListBean {
    boolean isLastPage;
    List<PersonBean> followingList;

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Writes isLastPage despite the shorter method name.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<PersonBean> getFollowingList() {
        return followingList;
    }

    public void setFollowingList(List<PersonBean> followingList) {
        this.followingList = followingList;
    }
}
