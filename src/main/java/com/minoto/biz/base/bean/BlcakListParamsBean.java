/*
 * Holds the page number and page size for fetching one black list page.
 */
package com.minoto.biz.base.bean;

public class BlcakListParamsBean {
    int pageNo;
    int pageSize;

    public BlcakListParamsBean(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
