/*
 * Holds one page of followed users as PersonBean objects plus a last-page flag.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

public class FollowingListBean {
    /**
     * The field is read through isLastPage and written through setLastPage, so bean tools name the
     * property lastPage.
     */
    boolean isLastPage;
    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    List<PersonBean> followingList;

    public List<PersonBean> getFollowingList() {
        return followingList;
    }

    public void setFollowingList(List<PersonBean> followingList) {
        this.followingList = followingList;
    }
}
