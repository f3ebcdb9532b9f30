/*
 * The fansList getter and setter read and write the field named rankingList. No separate fans
 * field exists.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

public class RankListBean {
    List<PersonBean> rankingList;

    public List<PersonBean> getFansList() {
        return rankingList;
    }

    public void setFansList(List<PersonBean> fansList) {
        rankingList = fansList;
    }
}
