/*
 * Read-only result page holding a list of SearchVo users and a flag that marks the last page.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Page of search results.
 */
public class SearchDataBean {
    private boolean isLastPage;
    private List<SearchVo> users;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<SearchVo> getUsers() {
        return users;
    }
}
