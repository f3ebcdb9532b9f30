/*
 * Bundles a target id, page number and page size, set once through the constructor into
 * package-private fields.
 */
package com.valrotor.common_define.beans;

public class PersonListParamsBean {
    public PersonListParamsBean(long toId , int pageNo , int pageSize){
        this.toId = toId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
    long toId;
    int pageNo;
    int pageSize;
}
