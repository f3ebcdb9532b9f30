/*
 * Holds a ranking list of PersonBean entries behind a getter and setter.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class RankListBean {

    List<PersonBean> rankingList;

    /**
     * Named getFansList, yet it returns the rankingList field itself rather than a copy, so
     * changes to the list show in this bean.
     */
    public List<PersonBean> getFansList() {
        return rankingList;
    }

    public void setFansList(List<PersonBean> rankingList) {
        this.rankingList = rankingList;
    }
}
