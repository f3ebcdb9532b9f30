/*
 * Bundles a page number, a page size and a target id, all fixed at construction and without
 * accessors.
 */
package com.minoto.biz.base.bean;

public class DynamicParams {
    int pageNo;
    int pageSize;
    long toId;

    public DynamicParams(int pageNo, int pageSize, long toId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.toId = toId;
    }
}
