/*
 * Paging parameters, page number and page size, for requesting the block list.
 */
package com.valrotor.common_define.beans;

public class BlcakListParamsBean {

    int pageNo;
    int pageSize;

    public BlcakListParamsBean(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
