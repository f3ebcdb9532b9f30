/*
 * Holds one page of blocked PersonBean entries and an isLastPage flag marking the final page; its
 * fields are package-private and reached through accessors.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

public class BlackListBean {

    boolean isLastPage;
    List<PersonBean> blackList;

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<PersonBean> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<PersonBean> blackList) {
        this.blackList = blackList;
    }
}
