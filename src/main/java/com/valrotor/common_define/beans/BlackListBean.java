/*
 * Holds one page of the block list and a flag saying whether it is the last page, which a caller
 * can check before asking for more.
 */
package com.valrotor.common_define.beans;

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
