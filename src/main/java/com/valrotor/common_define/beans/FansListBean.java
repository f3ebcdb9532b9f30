/*
 * One page of PersonBean entries plus a flag telling the caller whether this is the last page.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class FansListBean {
    boolean isLastPage;
    List<PersonBean> fansList;

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * The shorter bean-style name still writes the isLastPage field.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<PersonBean> getFansList() {
        return fansList;
    }

    public void setFansList(List<PersonBean> fansList) {
        this.fansList = fansList;
    }
}
