/*
 * One page of user search results, together with a flag marking whether this is the last page.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class SearchDataBean {

    boolean isLastPage;
    List<SearchVo> users;

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<SearchVo> getUsers() {
        return users;
    }

    public void setUsers(List<SearchVo> users) {
        this.users = users;
    }
}
