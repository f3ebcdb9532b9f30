/*
 * Holds one page of fan entries as PersonBean objects plus a last-page flag.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

/**
 * Des: 粉丝列表
 */

public class FansListBean {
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

    /**
     * Stored by reference and null until set.
     */
    List<PersonBean> fansList;

    public List<PersonBean> getFansList() {
        return fansList;
    }

    public void setFansList(List<PersonBean> fansList) {
        this.fansList = fansList;
    }
}
