/*
 * Holds the rich rank list as PersonBean entries; the list is null until assigned.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.user.PersonBean;

import java.util.List;

public class SearchRichRankBean {
    public List<PersonBean> rankingList;
}
