/*
 * Generic paged list whose helpers use page and totalPage to decide between refreshing and
 * appending.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class PageResponse<T> {
    public int pageSize;
    public int page;
    public int pageIndex;
    public int totalCount;
    public int totalPage;
    public void setPage(int page) {
        this.page = page;
    }
    public List<T> list;

    public boolean isRefresh() {
        return page == 1;
    }

    public boolean hasMore() {
        // Page 2 of 3 gives true and page 3 of 3 gives false. When totalPage is 0, page 1 or
        // higher gives false.
        return page < totalPage;
    }
}
