/*
 * Holds the star rank list as PersonBean entries; the list is null until assigned.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

public class SearchStarRankBean {
    public List<PersonBean> rankingList;
}
