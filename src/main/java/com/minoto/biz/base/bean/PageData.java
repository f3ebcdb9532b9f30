/*
 * Generic page of results with paging counters, an item list and an optional index-group payload.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class PageData<T> {
    public int pageSize;
    public int page;
    public int pageIndex;
    public int totalCount;
    public int totalPage;
    public List<T> list;


    public static class IndexGroup {
        public String indexGroup;
    }

    public IndexGroup data;

    public boolean isFirstPage() {
        return page == 1;
    }

    public boolean hasMore() {
        // Treats a full page as a sign that more remain. With pageSize 20, a list of 20 items
        // gives true, and 13 items or a null list give false.
        return list != null && list.size() == pageSize;
    }
}
