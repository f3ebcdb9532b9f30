package com.minoto.biz.base.bean;

/**
 * Body of v1/search/user, sent as JSON. Paging values are strings; page starts at 1.
 */
public class SearchRequestBean {

    public String keyword;
    public String type;
    public String page;
    public String pageSize;

    public SearchRequestBean(String keyword, String type, String page, String pageSize) {
        this.keyword = keyword;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
