/*
 * Paging request values (page number and page size) plus a target id toId, all set by the
 * constructor.
 */
package com.valrotor.common_define.beans;

public class DynamicParams {
    int  pageNo;
    int  pageSize;
    long toId;

    public DynamicParams(int pageNo, int pageSize, long toId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.toId = toId;
    }
}
