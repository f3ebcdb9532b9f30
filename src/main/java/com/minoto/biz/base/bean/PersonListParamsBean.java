/*
 * Paging request for one target id. The package-private fields are set only through the
 * constructor.
 */
package com.minoto.biz.base.bean;

public class PersonListParamsBean {
    int pageNo;
    int pageSize;
    long toId;
    public PersonListParamsBean(long toId,int pageNo,int pageSize) {
        this.toId= toId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
